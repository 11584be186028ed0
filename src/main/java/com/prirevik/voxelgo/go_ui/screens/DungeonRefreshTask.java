/*
 * Deferred call to DungeonMapScreen.refresh. It captures the reload and animate flags when created
 * and passes them unchanged when executed, so the refresh can be queued and run later.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class DungeonRefreshTask implements com.prirevik.voxelgo.go_ui.Callback {

   private DungeonMapScreen screen;
   private boolean forceReload;
   private boolean animate;


   DungeonRefreshTask(DungeonMapScreen screen, boolean forceReload, boolean animate) {
      this.screen = screen;
      this.forceReload = forceReload;
      this.animate = animate;
   }

   @Override
   public final void execute() {
      this.screen.refresh(this.forceReload, this.animate);
   }
}
