package com.prirevik.voxelgo;

import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class UpdateDialogListener implements DecisionCallback {
    private GameMain game;

    UpdateDialogListener(GameMain game) {
        this.game = game;
    }

    @Override
    public final void onDecision(int choice) {
        // choice is 1-based; the switch map turns it into the case index
        switch(SwitchMaps.decisionSwitchMap[choice - 1]) {
            // Only case 1 opens the update flow, passing null; every other choice does nothing.
            case 1:
                this.game.platformServices.openUpdateGame(null);
            default:
        }
    }
}
