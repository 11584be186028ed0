/*
 * Acts on the answer to the surrender confirmation: the first choice calls the dialog's
 * onBackPressed, and the second sends a surrender for the active war and then switches to
 * WarScreen.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.Decision;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;

final class SurrenderDecisionHandler implements DecisionCallback {
    private DecisionDialog dialog;

    SurrenderDecisionHandler(SurrenderListener listener, DecisionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDecision(int decision) {
        if(decision == Decision.CHOICE_ONE) {
            this.dialog.onBackPressed();
        } else if(decision == Decision.CHOICE_TWO) {
            // A decision other than these two choices is ignored, and the surrender request is
            // sent before the screen changes.
            ServerRequests.warSurrender(com.prirevik.voxelgo.GameHolder.game.getActiveWar());
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(WarScreen.class);
        }
    }
}
