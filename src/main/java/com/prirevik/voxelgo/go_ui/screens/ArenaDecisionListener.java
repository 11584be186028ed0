package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.Decision;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

import com.prirevik.voxelgo.GameHolder;

/**
 * Leaving the royal tournament defense lineups with changes: choice one saves all three lineups
 * (and closes when they are valid), choice two leaves without saving.
 */
final class ArenaDecisionListener implements DecisionCallback {
    private RoyalTournamentLineupScreen screen;

    ArenaDecisionListener(RoyalTournamentLineupScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onDecision(int choice) {
        if (choice == Decision.CHOICE_ONE) {
            this.screen.commitSelection();
        } else if (choice == Decision.CHOICE_TWO) {
            GameHolder.game.getScreenManager().popScreen();
        }
    }
}
