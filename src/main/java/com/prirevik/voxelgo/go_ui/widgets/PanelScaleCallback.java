package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Flashes the target portrait as selected for 0.5F. The grid argument is not kept.
 */
final class PanelScaleCallback implements a.a.m {
   private HeroPortrait target;

   PanelScaleCallback(FormationGrid grid, HeroPortrait target) {
      this.target = target;
   }

   @Override
   public final void a(int type) {
      this.target.flashSelected(0.5F);
   }
}
