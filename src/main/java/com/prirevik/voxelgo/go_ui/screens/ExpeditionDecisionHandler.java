/*
 * Turns the defeat popup's button choice into the way the lost expedition battle is finished, then
 * always shows the expedition overview.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;

final class ExpeditionDecisionHandler implements DecisionCallback {
    private DecisionDialog dialog;
    private ExpeditionBattleScreen screen;

    ExpeditionDecisionHandler(ExpeditionBattleScreen screen, DecisionDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onDecision(int decision) {
        this.dialog.close();

        // Decisions are numbered from 1
        switch (decision) {
            // Choice 1 sends the defeat unaccepted, so saved health and lineup slots stay
            // unchanged. Choices 2 and 3 accept it. Any other number sends nothing.
            case 1:
                this.screen.finishExpedition(false, false, false);
                break;
            case 2:
            case 3:
                this.screen.finishExpedition(false, false, true);
                break;
            default:
                break;
        }

        this.screen.appContext.getScreenManager().showScreen(ExpeditionOverviewScreen.class);
    }
}
