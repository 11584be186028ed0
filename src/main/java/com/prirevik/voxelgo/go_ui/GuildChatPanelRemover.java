package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.go_ui.dialogs.GuildChatPanel;

final class GuildChatPanelRemover implements Callback {
   private GuildChatPanel listener;

   GuildChatPanelRemover(GuildChatPanel listenerPanel) {
      this.listener = listenerPanel;
   }

   /**
    * Removes the stored panel from the screen list each time the callback executes.
    */
   @Override
   public final void execute() {
      android.support.a.a_2.a.getScreenManager().removeModal(this.listener);
   }
}
