/*
 * Dialog callback that starts the fight only when the answer is Decision.YES and the screen also
 * reports its selection complete; otherwise nothing happens.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.Decision;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class DecisionYesListener implements DecisionCallback {
    private HeroChooserScreen screen;

    DecisionYesListener(HeroChooserScreen heroChooserScreen) {
        this.screen = heroChooserScreen;
    }

    @Override
    public final void onDecision(int i) {
        // The answer is checked first, so a declined dialog never queries the screen's selection.
        if (i == Decision.YES && this.screen.isSelectionComplete()) {
            this.screen.startFight();
        }
    }
}
