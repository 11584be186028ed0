/*
 * Dialog callback that starts the hero chooser's fight when the answer equals Decision.YES; any
 * other answer code is ignored and leaves the screen unchanged.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.Decision;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class DecisionListener implements DecisionCallback {
    private HeroChooserScreen screen;

    DecisionListener(HeroChooserScreen heroChooserScreen) {
        this.screen = heroChooserScreen;
    }

    @Override
    public final void onDecision(int i) {
        if (i == Decision.YES) {
            this.screen.startFight();
        }
    }
}
