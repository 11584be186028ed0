/*
 * Dialog callback: a decision mapped to 1 by SwitchMaps.decisionSwitchMap calls
 * platformServices.openUpdateGame with null; other values do nothing.
 */
package com.prirevik.voxelgo;

import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class UpdateGameDecisionListener implements DecisionCallback {
    private GameMain game;

    UpdateGameDecisionListener(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onDecision(int decision) {
        // decision must be at least 1 because the map is indexed at decision - 1.
        switch(SwitchMaps.decisionSwitchMap[decision - 1]) {
            case 1:
                this.game.platformServices.openUpdateGame(null);
            default:
        }
    }
}
