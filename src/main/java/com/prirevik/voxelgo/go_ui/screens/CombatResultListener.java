package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.Callback;
import com.prirevik.voxelgo.network.messages.BattleMode;

import android.support.a.a_2;

final class CombatResultListener implements Callback {

    private DifficultyModeCombatScreen screen;

    CombatResultListener(DifficultyModeCombatScreen newScreen) {
        this.screen = newScreen;
    }

    @Override
    public void execute() {
        // The three challenge modes return to ChallengesScreen; every other battle mode goes to
        // MountainSelectScreen.
        if (screen.getBattleType() == BattleMode.CHALLENGES_FINESSE || screen.getBattleType() == BattleMode.CHALLENGES_FOCUS || screen.getBattleType() == BattleMode.CHALLENGES_FURY) {
            a_2.a.getScreenManager().bringToTop(ChallengesScreen.class);
        } else {
            a_2.a.getScreenManager().bringToTop(MountainSelectScreen.class);
        }
    }

}
