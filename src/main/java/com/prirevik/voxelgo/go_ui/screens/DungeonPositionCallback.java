/*
 * Completes a move request on DungeonMapScreen. On success it records the target column and row as
 * the screen's current position and posts DUNGEON_WALKING_FINISHED for tutorials; on failure it
 * calls onMoveFailed.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class DungeonPositionCallback implements com.prirevik.voxelgo.game.RequestCallback {

   private DungeonMapScreen screen;
   private int col;
   private int row;


   DungeonPositionCallback(DungeonMapScreen screen, int col, int row) {
      this.screen = screen;
      this.col = col;
      this.row = row;
   }

   @Override
   public final void onResult(boolean success, Object data) {
      if(success) {
         // The position is committed only after the request succeeds, so a failed move leaves the
         // previous cell recorded.
         this.screen.currentCol = this.col;
         this.screen.currentRow = this.row;
         com.prirevik.voxelgo.game.events.EventBus.post(com.prirevik.voxelgo.game.events.EventFactory.newContextEvent(com.prirevik.voxelgo.GameHolder.game.getPlayer(), com.prirevik.voxelgo.game.tutorial.TutorialEvent.DUNGEON_WALKING_FINISHED));
      } else {
         this.screen.onMoveFailed();
      }

   }
}
