package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.go_ui.dialogs.ChatWindow;

final class ChatWindowRemover implements Callback {
   private ChatWindow listener;

   ChatWindowRemover(ChatWindow listenerWindow) {
      this.listener = listenerWindow;
   }

   /**
    * Removes the stored window from the screen list each time the callback executes.
    */
   @Override
   public final void execute() {
      android.support.a.a_2.a.getScreenManager().removeModal(this.listener);
   }
}
