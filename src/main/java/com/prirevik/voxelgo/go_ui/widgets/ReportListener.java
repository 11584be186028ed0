/*
 * Opens a MuteDialog for the chat entry; the panel offers this button only when the local player
 * is a moderator.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.MuteDialog;
import com.prirevik.voxelgo.game.data.social.ChatEntry;

final class ReportListener extends ChangeListener {
   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      (new MuteDialog(this.request)).show();
   }

   private ChatEntry request;

   ReportListener(RequestInfoPanel panel, ChatEntry request) {
      this.request = request;
   }
}
