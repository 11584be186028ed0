/*
 * Callback for CastleWarTargetScreen's back prompt: the confirmed choice brings the screen's
 * targetScreen class to the top through the game's screen manager, and any other decision leaves
 * the chooser open.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionResult;

final class ScreenSwitchDecision implements DecisionCallback {

    private CastleWarTargetScreen screen;

    ScreenSwitchDecision(CastleWarTargetScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onDecision(int decision) {
        if(decision == DecisionResult.CONFIRMED) {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().bringToTop(this.screen.targetScreen);
        }

    }
}
