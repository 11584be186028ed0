/*
 * Closes all open windows, then sends an add-friend request to the server for the chat entry's
 * sender. The panel attaches it to the add-friend button, which is shown only for senders who are
 * not friends.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.social.ChatEntry;

final class DenyListener extends ChangeListener {
   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().removeAllWindows();
      ServerRequests.addFriend(this.request.message.sender.basicInfo.userID);
   }

   private ChatEntry request;

   DenyListener(RequestInfoPanel panel, ChatEntry request) {
      this.request = request;
   }
}
