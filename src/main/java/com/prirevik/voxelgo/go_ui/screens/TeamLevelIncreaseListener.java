/*
 * On each change event, reads the team level from the held PlayerData's getSize() and passes one
 * more, with DEBUG_SET_TEAM_LEVEL, to SetTeamLevelOneListener.debug.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.network.messages.ServerActionType;

/**
 * Debug screen button: one team level up.
 */
final class TeamLevelIncreaseListener extends ChangeListener {
    private PlayerData playerData;

    TeamLevelIncreaseListener(DebugMenuScreen screen, PlayerData playerData) {
        this.playerData = playerData;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // E.g. 4 gives 5; the floor of 1 only changes the result when getSize() is below 0.
        SetTeamLevelOneListener.debug(ServerActionType.DEBUG_SET_TEAM_LEVEL, Math.max(1, this.playerData.getSize() + 1));
    }
}
