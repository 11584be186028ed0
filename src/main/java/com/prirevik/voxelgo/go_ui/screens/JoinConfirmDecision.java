/*
 * Callback for the leave-to-apply DecisionDialog from JoinButtonListener. On the leave choice it
 * sends LeaveGuildMessage, shows the application message, disables the join button and clears the
 * screen's pending join.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.dialogs.Decision;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.LeaveGuildMessage;

final class JoinConfirmDecision implements DecisionCallback {
    private JoinButtonListener owner;

    JoinConfirmDecision(JoinButtonListener ownerParam) {
        this.owner = ownerParam;
    }

    @Override
    public final void onDecision(int choice) {
        // Choice one is the cancel button and does nothing.
        if(choice == Decision.CHOICE_TWO) {
            GameHolder.game.getNetwork().send(new LeaveGuildMessage());
            this.owner.screen.showErrorMessageOnce(AboutLabels.applicationSent.format(this.owner.screen.guildInfo.guildInfo.basicInfo.name));
            this.owner.button.setDisabled(true);
            this.owner.screen.setJoinPending(false);
        }
    }
}
