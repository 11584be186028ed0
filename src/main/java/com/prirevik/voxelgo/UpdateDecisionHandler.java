/*
 * Handles the update dialog's answer: Decision.CANCEL quits the app, and any other decision starts
 * the boot update through the game's event logger.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.dialogs.Decision;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class UpdateDecisionHandler implements DecisionCallback {
    private GameMain game;

    UpdateDecisionHandler(GameMain game) {
        this.game = game;
    }

    @Override
    public final void onDecision(int decision) {
        if(decision == Decision.CANCEL) {
            Gdx.app.exit();
        } else {
            this.game.eventLogger.startBootUpdate();
        }

    }
}
