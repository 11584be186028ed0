package com.prirevik.voxelgo.go_ui.screens;

final class IconClickListener2 implements com.prirevik.voxelgo.go_ui.dungeonlog.MapSelectListener {

   private DungeonMapPanel screen;


   IconClickListener2(DungeonMapPanel screen) {
      this.screen = screen;
   }

   @Override
   public final void onCellSelected(com.prirevik.voxelgo.go_ui.dungeonlog.DungeonMapWidget widget, int x, int y, int id) {
      this.screen.iconCallback.onCellSelected(widget, x, y, id);
      this.screen.close();
   }
}
