/*
 * Closes the application whatever choice the exit dialog reports; the prompt passed to the
 * constructor is not kept.
 */
package com.prirevik.voxelgo.assetupdate;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class ExitDecisionListener implements DecisionCallback {
    ExitDecisionListener(ExitPromptRunnable prompt) {
    }

    @Override
    public final void onDecision(int choice) {
        Gdx.app.exit();
    }
}
