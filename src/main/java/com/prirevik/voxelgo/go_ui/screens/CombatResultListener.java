/*
 * Callback attached to the difficulty-mode victory dialog. When it runs, it brings a follow-up
 * screen to the top of the screen manager, choosing that screen from the battle mode of the combat
 * screen it was built with.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.Callback;
import com.prirevik.voxelgo.network.messages.BattleMode;

import com.prirevik.voxelgo.GameHolder;

final class CombatResultListener implements Callback {

    /**
     * Read only for its battle mode when execute runs.
     */
    private DifficultyModeCombatScreen screen;

    CombatResultListener(DifficultyModeCombatScreen newScreen) {
        this.screen = newScreen;
    }

    @Override
    public void execute() {
        // The three challenge modes return to ChallengesScreen; every other battle mode goes to
        // MountainSelectScreen.
        if (screen.getBattleType() == BattleMode.CHALLENGES_FINESSE || screen.getBattleType() == BattleMode.CHALLENGES_FOCUS || screen.getBattleType() == BattleMode.CHALLENGES_FURY) {
            GameHolder.game.getScreenManager().bringToTop(ChallengesScreen.class);
        } else {
            GameHolder.game.getScreenManager().bringToTop(MountainSelectScreen.class);
        }
    }

}
