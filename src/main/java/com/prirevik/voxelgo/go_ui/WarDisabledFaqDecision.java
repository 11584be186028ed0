/*
 * Decision callback that opens the war-disabled FAQ link from SupportLinks only when the choice
 * equals Decision.CONFIRM; any other decision does nothing.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinks;
import com.prirevik.voxelgo.go_ui.dialogs.Decision;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class WarDisabledFaqDecision implements DecisionCallback {
   @Override
   public final void onDecision(int decision) {
      if(decision == Decision.CONFIRM) {
         com.prirevik.voxelgo.GameHolder.game.getPlatformServices().loadURL(SupportLinks.getLink(SupportLinkKey.WAR_DISABLED_FAQ));
      }

   }
}
