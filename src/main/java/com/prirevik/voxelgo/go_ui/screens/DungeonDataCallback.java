/*
 * Sends the reply to a dungeon data request back to DungeonMapScreen. On success, applyDungeonData
 * receives both the original request and the returned data; on failure, onDungeonDataFailed is
 * called.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class DungeonDataCallback implements com.prirevik.voxelgo.game.RequestCallback {

   private DungeonMapScreen screen;
   /**
    * Kept so applyDungeonData knows which request the returned data answers.
    */
   private com.prirevik.voxelgo.network.messages.SpecialEffectType request;


   DungeonDataCallback(DungeonMapScreen screen, com.prirevik.voxelgo.network.messages.SpecialEffectType request) {
      this.screen = screen;
      this.request = request;
   }

   @Override
   public final void onResult(boolean success, Object data) {
      if(success) {
         this.screen.applyDungeonData(this.request, data);
      } else {
         this.screen.onDungeonDataFailed();
      }
   }
}
