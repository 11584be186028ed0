/*
 * Shows a confirm/cancel dialog asking whether to remove the chat entry's sender as a friend. The
 * choice goes to KickDecision, which reads the sender back through the package-visible request
 * field; the panel offers this only for current friends.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;
import com.prirevik.voxelgo.game.data.social.ChatEntry;

final class KickListener extends ChangeListener {
   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      DecisionDialog decisionDialog = new DecisionDialog();
      decisionDialog.setTitle(AboutLabels.removeFriendText);
      decisionDialog.setChoiceOneText(AboutLabels.confirmText);
      decisionDialog.setChoiceTwoText(AboutLabels.cancelText);
      decisionDialog.setMessage(AboutLabels.removeFriendPromptFormat.format(this.request.message.sender.basicInfo.name));
      decisionDialog.setCallback(new KickDecision(this));
      decisionDialog.display();
   }

   final ChatEntry request;

   KickListener(RequestInfoPanel panel, ChatEntry request) {
      this.request = request;
   }
}
