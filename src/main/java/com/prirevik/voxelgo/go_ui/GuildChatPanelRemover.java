package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.go_ui.dialogs.GuildChatPanel;

final class GuildChatPanelRemover implements Callback {
   private GuildChatPanel listener;

   GuildChatPanelRemover(GuildChatPanel listenerPanel) {
      this.listener = listenerPanel;
   }

   /**
    * Takes the stored panel off the chat store's listeners each time the callback executes.
    */
   @Override
   public final void execute() {
      com.prirevik.voxelgo.GameHolder.game.getSocialData().removeListener(this.listener);
   }
}
