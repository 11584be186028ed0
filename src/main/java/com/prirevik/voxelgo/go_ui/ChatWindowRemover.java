package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.go_ui.dialogs.ChatWindow;

final class ChatWindowRemover implements Callback {
   private ChatWindow listener;

   ChatWindowRemover(ChatWindow listenerWindow) {
      this.listener = listenerWindow;
   }

   /**
    * Takes the stored window off the chat store's listeners each time the callback executes.
    */
   @Override
   public final void execute() {
      com.prirevik.voxelgo.GameHolder.game.getSocialData().removeListener(this.listener);
   }
}
