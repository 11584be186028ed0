/*
 * Navigates to a screen for the sender's guild, passing the guild id from the chat entry; the
 * panel attaches it only when that id is above zero. Open windows are left in place.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.game.data.social.ChatEntry;

final class OpenGuildListener extends ChangeListener {
   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      UINavHelper.navigateToScreenWithTime(this.request.message.sender.basicInfo.guildID);
   }

   private ChatEntry request;

   OpenGuildListener(RequestInfoPanel panel, ChatEntry request) {
      this.request = request;
   }
}
