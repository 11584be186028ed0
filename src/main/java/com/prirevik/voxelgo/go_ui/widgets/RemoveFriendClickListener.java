/*
 * Each tap builds a two-choice DecisionDialog with the friend's name formatted into the prompt and
 * registers this listener as its callback, so the player's choice comes back through onDecision.
 * Only the choice that maps to case 1 sends the removal request, naming the friend by user ID, and
 * then shows a message with the friend's name on the current screen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;
import com.prirevik.voxelgo.network.messages.Friend;

/**
 * Asks to confirm removing the friend of a personal chat, and on confirmation sends the removal.
 */
final class RemoveFriendClickListener extends ChangeListener implements DecisionCallback {
    private Friend friend;

    RemoveFriendClickListener(StatusRow row, Friend friend) {
        this.friend = friend;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        DecisionDialog decisionDialog = new DecisionDialog();
        decisionDialog.setTitle(AboutLabels.removeFriendText);
        decisionDialog.setChoiceOneText(AboutLabels.confirmText);
        decisionDialog.setChoiceTwoText(AboutLabels.cancelText);
        decisionDialog.setMessage(AboutLabels.removeFriendPromptFormat.format(this.friend.otherUserInfo.name));
        decisionDialog.setCallback(this);
        decisionDialog.display();
    }

    @Override
    public final void onDecision(int decision) {
        // The decision number starts at 1, so decision - 1 indexes the case table: decision 1
        // reads cases[0].
        if (DecisionSwitchMap.cases[decision - 1] == 1) {
            ServerRequests.removeFriend(this.friend.otherUserInfo.userID);
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.friendRemovedFormat.format(this.friend.otherUserInfo.name));
        }
    }
}
