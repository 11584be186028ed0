/*
 * Passed to TeamReviveScreen by DungeonEnterListener to handle what comes back from it for the
 * screen's dungeon mode. A battle result resets the dungeon locally and then requests that dungeon
 * from the server. An error code from either step is shown on the screen. A revive result is fed
 * into the screen's onServerMessage, which opens the dungeon map.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.simulation.formation.Lineup;

final class DungeonBattleCallback implements BattleResultHandler {

    private ChooseDungeonScreen screen;

    DungeonBattleCallback(final ChooseDungeonScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onBattleResult(Lineup battleLineup) {
        try {
            // The reset runs first, so if it throws, no request is sent.
            DungeonHelper.resetDungeon(com.prirevik.voxelgo.GameHolder.game.getPlayer(), com.prirevik.voxelgo.GameHolder.game.getGuild(), screen.dungeonType);
            ServerRequests.getDungeon(screen.dungeonType);
        } catch (ClientErrorCodeException e) {
            screen.showErrorFromResult(e.getErrorCode());
        }
    }

    @Override
    public final void onReviveResult(DungeonFloorInfo floorInfo) {
        screen.onServerMessage(floorInfo);
    }
}
