package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class ExitDialogListener implements DecisionCallback {
    private GameMain game;

    ExitDialogListener(GameMain game) {
        this.game = game;
    }

    /**
     * A choice of 0 or below makes the array index negative and throws.
     */
    @Override
    public final void onDecision(int choice) {
        // choice is 1-based; the switch map turns it into the case index
        switch(SwitchMaps.decisionSwitchMap[choice - 1]) {
            // Case 1 restarts the session and case 2 exits the app; any other value does nothing.
            case 1:
                this.game.restartSession(0L, 0);
                return;
            case 2:
                Gdx.app.exit();
            default:
        }
    }
}
