package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Puts back the sharp strip for the current trap level.
 */
final class ReelIdleCallback implements a.a.m {
   private TrapChestReel slot;

   ReelIdleCallback(TrapChestReel slot) {
      this.slot = slot;
   }

   @Override
   public final void a(int type) {
      this.slot.reel.setDrawable(this.slot.ui.getDrawable(this.slot.getTrapDrawableName()));
   }
}
