/*
 * Tween callback that, whatever event type it receives, calls flashSelected(0.5F) on the portrait
 * given at construction.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class PanelScaleCallback implements TweenCallback {
   private HeroPortrait target;

   PanelScaleCallback(FormationGrid grid, HeroPortrait target) {
      this.target = target;
   }

   @Override
   public final void onEvent(int type, BaseTween<?> source) {
      this.target.flashSelected(0.5F);
   }
}
