/*
 * Tween callback that swaps the reel back to the sharp strip for its trap level; spinToSymbol runs
 * it just before the final snap.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ReelIdleCallback implements TweenCallback {
   private TrapChestReel slot;

   ReelIdleCallback(TrapChestReel slot) {
      this.slot = slot;
   }

   @Override
   public final void onEvent(int type, BaseTween<?> source) {
      this.slot.reel.setDrawable(this.slot.ui.getDrawable(this.slot.getTrapDrawableName()));
   }
}
