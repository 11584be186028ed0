/*
 * Dialog callback that quits the application whatever decision is passed; the game argument is not
 * kept.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class ExitDecisionHandler implements DecisionCallback {
    ExitDecisionHandler(GameMain game) {
    }

    @Override
    public final void onDecision(int decision) {
        Gdx.app.exit();
    }
}
