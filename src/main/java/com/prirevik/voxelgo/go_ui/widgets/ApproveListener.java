/*
 * Opens a confirm/cancel dialog asking whether to block the sender of a chat entry. The answer
 * goes to ApproveDecision, which reads the sender back through the package-visible request field.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;

final class ApproveListener extends ChangeListener {
   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      DecisionDialog dialog = new DecisionDialog();
      dialog.setTitle(AboutLabels.blockPlayerText);
      dialog.setChoiceOneText(AboutLabels.confirmText);
      dialog.setChoiceTwoText(AboutLabels.cancelText);
      // The prompt depends on the friend list: only a sender found as a friend with APPROVED
      // status gets the friend wording. A missing friend record or any other status gets the
      // general player wording.
      Friend friend = com.prirevik.voxelgo.GameHolder.game.getSocialData().findFriend(this.request.message.sender.basicInfo.userID);
      if(friend != null && friend.status == FriendStatus.APPROVED) {
         dialog.setMessage(AboutLabels.blockFriendPromptFormat.format(this.request.message.sender.basicInfo.name));
      } else {
         dialog.setMessage(AboutLabels.blockPlayerPromptFormat.format(this.request.message.sender.basicInfo.name));
      }

      dialog.setCallback(new ApproveDecision(this));
      dialog.display();
   }

   final ChatEntry request;

   ApproveListener(RequestInfoPanel panel, ChatEntry request) {
      this.request = request;
   }
}
