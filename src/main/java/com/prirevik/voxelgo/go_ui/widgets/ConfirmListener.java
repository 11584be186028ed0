/*
 * Removes a chat message from its room on the server using the entry's chat id and room, then
 * closes every window on the current screen. The panel offers this only to guild roles allowed to
 * moderate that room.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.social.ChatEntry;

final class ConfirmListener extends ChangeListener {
   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      ServerRequests.removeChat(this.request.message.chatId, this.request.message.room);
      com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().removeAllWindows();
   }

   private ChatEntry request;

   ConfirmListener(RequestInfoPanel panel, ChatEntry request) {
      this.request = request;
   }
}
