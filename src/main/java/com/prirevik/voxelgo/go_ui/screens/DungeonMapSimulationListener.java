/*
 * Battle result handler for the dungeon map. A revive result is ignored. A battle result's lineup
 * is applied to the screen, then the board is rebuilt.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.simulation.formation.Lineup;

final class DungeonMapSimulationListener implements BattleResultHandler {
    private DungeonMapScreen screen;

    DungeonMapSimulationListener(DungeonMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onReviveResult(DungeonFloorInfo floorInfo) {
    }

    @Override
    public final void onBattleResult(Lineup lineup) {
        this.screen.applyBattleResult(lineup);
        this.screen.rebuildBoard();
        // Switching back happens only after the result is applied and the board rebuilt, through
        // the global game's screen manager.
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(DungeonMapScreen.class);
    }
}
