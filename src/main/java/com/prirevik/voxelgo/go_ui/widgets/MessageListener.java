/*
 * Closes all open windows and moves to the personal-message chat with the entry's sender. The
 * panel adds it only for friends, and only when the entry did not itself come from the
 * personal-message channel.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.network.messages.ChatChannel;

final class MessageListener extends ChangeListener {
   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().removeAllWindows();
      UINavHelper.navigateToChatMessage(ChatChannel.PERSONAL_MESSAGE, this.request.message.sender.basicInfo.userID);
   }

   private ChatEntry request;

   MessageListener(RequestInfoPanel panel, ChatEntry request) {
      this.request = request;
   }
}
