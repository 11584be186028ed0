/*
 * Root table of DungeonMapScreen. On every layout pass it places the screen's header panel along
 * its bottom edge, or just below that edge when the header is hidden, and then lays out its own
 * children.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class DungeonMapLayoutTable extends Table {

   private DungeonMapScreen screen;
   private float headerHeight;


   DungeonMapLayoutTable(DungeonMapScreen screen) {
      // Header height is computed once here: 34 percent of the screen height from UiHelper plus
      // the screen's shared headerOffset.
      this.headerHeight = com.prirevik.voxelgo.go_ui.UiHelper.percentOfHeight(34.0F) + com.prirevik.voxelgo.go_ui.screens.DungeonMapScreen.headerOffset;
      this.screen = screen;
   }

   @Override
   public final void layout() {
      // A hidden header panel is moved below the table's bottom edge.
      float y = 0.0F;
      if(!this.screen.headerShown) {
         y = -this.headerHeight;
      }

      // Bounds are set again on every pass, so a change to headerShown takes effect at the next
      // layout.
      this.screen.headerPanel.setBounds(0.0F, y, this.getWidth(), this.headerHeight);
      this.screen.headerPanel.layout();
      super.layout();
   }
}
