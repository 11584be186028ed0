/*
 * Confirmation callback for leaving the guild from the summary screen; it holds the dialog so it
 * can close that dialog itself.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.dialogs.Decision;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;
import com.prirevik.voxelgo.go_ui.dialogs.OneButtonDialog;
import com.prirevik.voxelgo.network.messages.LeaveGuildMessage;

final class LeaveDecisionHandler implements DecisionCallback {
    private GuildSummaryScreen screen;
    private OneButtonDialog dialog;

    LeaveDecisionHandler(GuildSummaryScreen screenParam, OneButtonDialog dialogParam) {
        this.screen = screenParam;
        this.dialog = dialogParam;
    }

    @Override
    public final void onDecision(int choice) {
        if(choice == Decision.CHOICE_ONE) {
            // Closes the dialog and brings MainMenuScreen to the top before LeaveGuildMessage is
            // sent; no reply is awaited here.
            this.dialog.close();
            this.screen.screenManager.bringToTop(MainMenuScreen.class);
            GameHolder.game.getNetwork().send(new LeaveGuildMessage());
        }
    }
}
