package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.dialogs.Decision;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

/**
 * The quit prompt: choice one (Quit) leaves the game; Cancel only closes the prompt.
 */
final class ExitDecisionListener implements DecisionCallback {
    @Override
    public final void onDecision(int choice) {
        if (choice == Decision.CHOICE_ONE) {
            Gdx.app.exit();
        }
    }
}
