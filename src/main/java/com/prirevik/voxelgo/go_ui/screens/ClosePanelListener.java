/*
 * Tap listener that calls close() on its DungeonMapPanel; the panel gives it to its DungeonMapView
 * as the close handler.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ClosePanelListener extends com.prirevik.voxelgo.go_ui.ClickTapListener {

   private DungeonMapPanel screen;


   ClosePanelListener(DungeonMapPanel screen) {
      this.screen = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      this.screen.close();
   }
}
