/*
 * Dialog callback: a decision mapped to 1 restarts the session with zero arguments, 2 exits the
 * app, other values do nothing.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class ExitDecisionListener implements DecisionCallback {
    private GameMain game;

    ExitDecisionListener(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onDecision(int decision) {
        // decision must be at least 1, since it indexes the map at decision - 1.
        switch(SwitchMaps.decisionSwitchMap[decision - 1]) {
            case 1:
                this.game.restartSession(0L, 0);
                break;
            case 2:
                Gdx.app.exit();
        }

    }
}
