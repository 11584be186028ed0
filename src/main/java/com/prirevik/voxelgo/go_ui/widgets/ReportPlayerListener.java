/*
 * Opens the platform's issue email for reporting a player. It is filled with the local player's
 * user id and a support address looked up from the support links table, and it does nothing when
 * no platform services object is available.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.PlatformBridge;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinks;
import com.prirevik.voxelgo.game.data.social.ChatEntry;

final class ReportPlayerListener extends ChangeListener {
   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      PlatformBridge platformBridge = com.prirevik.voxelgo.GameHolder.game.getPlatformServices();
      if(platformBridge != null) {
         // The user id becomes a string by concatenation with an empty string; the second argument
         // is empty and the last is a fixed region tag.
         platformBridge.sendIssueEmail(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId() + "", "", SupportLinks.getLink(SupportLinkKey.KOREA_REPORT_PLAYER_EMAIL), "korea");
      }
   }

   ReportPlayerListener(RequestInfoPanel panel, ChatEntry request) {
   }
}
