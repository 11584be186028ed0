/*
 * Tween callback run at the start of each pass of the endless loop in TrapChestReel.spin: it
 * switches the reel to the blurred strip for its trap level and rewinds the scroll offset to zero,
 * so each pass scrolls one image height from the top.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ReelResetCallback implements TweenCallback {
   private TrapChestReel slot;

   ReelResetCallback(TrapChestReel slot) {
      this.slot = slot;
   }

   @Override
   public final void onEvent(int type, BaseTween<?> source) {
      String drawableName;
      switch(this.slot.trapLevel) {
         case 1:
            drawableName = "external_dungeon/external_dungeon/slotblur_trapchest_1";
            break;
         case 2:
            drawableName = "external_dungeon/external_dungeon/slotblur_trapchest_2";
            break;
         case 3:
            drawableName = "external_dungeon/external_dungeon/slotblur_trapchest_3";
            break;
         // Any level other than 1 to 3, including 0, uses the plain blurred trap strip.
         default:
            drawableName = "external_dungeon/external_dungeon/slotblur_trap";
      }

      this.slot.reel.setDrawable(this.slot.ui.getDrawable(drawableName));
      this.slot.reel.offset = 0;
   }
}
