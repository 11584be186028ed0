/*
 * Runs the answer of the remove-friend dialog from KickListener. On the confirm choice it sends a
 * friend removal for the entry's sender and shows a message naming them; any other choice does
 * nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class KickDecision implements DecisionCallback {
   @Override
   public final void onDecision(int decision) {
      switch (DecisionSwitchMap.cases[decision - 1]) {
         case 1:
            ServerRequests.removeFriend(this.parent.request.message.sender.basicInfo.userID);
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.friendRemovedFormat.format(this.parent.request.message.sender.basicInfo.name));
         default:
      }
   }

   private KickListener parent;

   KickDecision(KickListener parent) {
      this.parent = parent;
   }
}
