package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.go_ui.widgets.SelectionListener;
import com.prirevik.voxelgo.localization.NotificationPref;

/**
 * A difficulty was chosen for a challenge mode: it is stored, and the mode's screen comes back
 * showing it.
 */
final class DifficultySelectedCallback implements SelectionListener {
    private ChallengesModeScreen screen;

    DifficultySelectedCallback(ChallengesModeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onSelect(StarLevel starLevel) {
        NotificationPref.setStarLevel(this.screen.difficulty, starLevel);
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().bringToTop(ChallengesModeScreen.class);
        this.screen.onShowContent();
    }
}
