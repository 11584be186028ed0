/*
 * Tap handler for the revive button that opens a TeamConfirmDialog for the screen's dungeon board
 * and that board's state.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ReviveClickListener extends com.prirevik.voxelgo.go_ui.ClickTapListener {

   private TeamReviveScreen screen;


   ReviveClickListener(TeamReviveScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      (new com.prirevik.voxelgo.go_ui.dungeonlog.TeamConfirmDialog(this.screen.team.getState(), this.screen.team)).show();
   }
}
