/*
 * Each change event sends DEBUG_SET_TEAM_LEVEL through SetTeamLevelOneListener.debug, with
 * TeamLevelStats.getMaxLevel() as the level.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.network.messages.ServerActionType;

/**
 * Debug screen button: sets the team level to the top one.
 */
final class MaxTeamLevelListener extends ChangeListener {
    MaxTeamLevelListener(DebugMenuScreen screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The top level is looked up on every click, so it follows whatever TeamLevelStats reports
        // at that moment.
        SetTeamLevelOneListener.debug(ServerActionType.DEBUG_SET_TEAM_LEVEL, TeamLevelStats.getMaxLevel());
    }
}
