/*
 * Reacts to the choice made in the war preparation dialog: choice 2 puts the screen back into the
 * preparing state, cancels the queue and rebuilds the content. Choice 3 forwards to the dialog's
 * back handling, and choice 1 or any other value is ignored.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;

final class WarPrepDecisionListener implements DecisionCallback {
    private DecisionDialog dialog;
    private WarPrepListener listener;

    WarPrepDecisionListener(WarPrepListener listener, DecisionDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onDecision(int decision) {
        switch(decision) {
        case 1:
        default:
            break;
        case 2:
            this.listener.warScreen.warState = WarStatus.PREPPING;
            ServerRequests.cancelWarQueue();
            this.listener.warScreen.onShowContent();
            break;
        case 3:
            this.dialog.onBackPressed();
        }

    }
}
