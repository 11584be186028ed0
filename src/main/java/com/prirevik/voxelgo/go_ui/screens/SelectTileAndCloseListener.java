/*
 * Passes a tile picked on the dungeon map on to the panel's iconCallback, then closes the panel.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class SelectTileAndCloseListener implements com.prirevik.voxelgo.go_ui.dungeonlog.MapSelectListener {

   private DungeonMapPanel screen;


   SelectTileAndCloseListener(DungeonMapPanel screen) {
      this.screen = screen;
   }

   @Override
   public final void onTileSelected(com.prirevik.voxelgo.go_ui.dungeonlog.DungeonMapWidget widget, int x, int y, int id) {
      this.screen.iconCallback.onTileSelected(widget, x, y, id);
      // The panel closes only after the callback has returned.
      this.screen.close();
   }
}
