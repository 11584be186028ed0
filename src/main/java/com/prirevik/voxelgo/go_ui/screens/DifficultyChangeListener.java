/*
 * Handles a new star level picked for the mode screen's difficulty: it stores the choice, brings
 * that screen to the top, and rebuilds its content.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.go_ui.widgets.SelectionListener;
import com.prirevik.voxelgo.localization.NotificationPref;

final class DifficultyChangeListener implements SelectionListener {

    DifficultyChangeListener(ChallengesModeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onSelect(StarLevel level) {
        // The level is stored before the rebuild so that onShowContent and later star-level
        // lookups read the new value.
        NotificationPref.setStarLevel(this.screen.difficulty, level);
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().bringToTop(ChallengesModeScreen.class);
        this.screen.onShowContent();
    }

    private ChallengesModeScreen screen;
}
