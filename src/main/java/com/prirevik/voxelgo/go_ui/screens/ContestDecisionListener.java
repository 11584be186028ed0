/*
 * Pops the current screen whatever decision value the dialog reports.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class ContestDecisionListener implements DecisionCallback {
    ContestDecisionListener(CombatScreen screen) {
    }

    @Override
    public final void onDecision(int decision) {
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().popScreen();
    }
}
