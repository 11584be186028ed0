/*
 * Handles the accept button for a guild join request: it closes every open window on the current
 * screen, then has the owning panel send a positive answer for the stored chat entry.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.social.ChatEntry;

final class AcceptListener extends ChangeListener {
   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().removeAllWindows();
      this.panel.respondToJoinRequest(true, this.request);
   }

   private RequestInfoPanel panel;
   private ChatEntry request;

   AcceptListener(RequestInfoPanel panel, ChatEntry request) {
      this.panel = panel;
      this.request = request;
   }
}
