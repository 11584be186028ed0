/*
 * Callback for the leave-to-join OneButtonDialog from JoinButtonListener. Confirming sends
 * LeaveGuildMessage, relabels the join button to joinRequested and marks the join as pending.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.Decision;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;
import com.prirevik.voxelgo.network.messages.LeaveGuildMessage;

final class JoinWarnDecision implements DecisionCallback {
    private JoinButtonListener owner;

    JoinWarnDecision(JoinButtonListener ownerParam) {
        this.owner = ownerParam;
    }

    @Override
    public final void onDecision(int choice) {
        // CHOICE_ONE is the dialog's only, leave, button; any other choice does nothing.
        if(choice == Decision.CHOICE_ONE) {
            GameHolder.game.getNetwork().send(new LeaveGuildMessage());
            this.owner.button.setLabelText(AboutLabels.joinRequested);
            this.owner.screen.setJoinPending(true);
        }
    }
}
