/*
 * Receives the lineup picked on the revive screen and hands it to the owning
 * SwitchLineupListener's result callback. It then brings back the screen that listener recorded
 * when it was created.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.screens.BattleResultHandler;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.simulation.formation.Lineup;

final class LineupResultListener implements BattleResultHandler{
    private SwitchLineupListener listener;

    LineupResultListener(SwitchLineupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBattleResult(Lineup team) {
        listener.onResult.onSimulationUpdate(team);
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().bringToTop(listener.returnScreen);
    }

    /**
     * Revive results are ignored by this handler.
     */
    @Override
    public void onReviveResult(DungeonFloorInfo result) {
    }
}
