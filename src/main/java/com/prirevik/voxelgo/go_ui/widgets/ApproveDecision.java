/*
 * Runs the outcome of the block dialog opened by ApproveListener, reading the target user from
 * that listener's chat entry.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class ApproveDecision implements DecisionCallback {
   @Override
   public final void onDecision(int decision) {
      // Decision values start at 1, so decision - 1 indexes the map; only the confirm entry maps
      // to 1, and every other choice lands in the empty default.
      switch (DecisionSwitchMap.cases[decision - 1]) {
         case 1:
            // Windows are closed and the message shown only when the block call returns true.
            if(com.prirevik.voxelgo.GameHolder.game.getSocialData().blockUser(this.parent.request.message.sender.basicInfo.userID)) {
               com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().removeAllWindows();
               com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.leaveGuildFormat.format(this.parent.request.message.sender.basicInfo.name));
            }
         default:
      }
   }

   private ApproveListener parent;

   ApproveDecision(ApproveListener parent) {
      this.parent = parent;
   }
}
