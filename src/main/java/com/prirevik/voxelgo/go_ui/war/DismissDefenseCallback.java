/*
 * Dismisses one season result dialog by dropping that entry from the roster's unclaimed season
 * rewards, then lets the war screen open the next pending item.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.Callback;
import com.prirevik.voxelgo.network.messages.ChampionRosterMessage;
import com.prirevik.voxelgo.network.messages.WarSeasonResult;

final class DismissDefenseCallback implements Callback {
    private WarScreen screen;
    private ChampionRosterMessage roster;
    private WarSeasonResult season;

    DismissDefenseCallback(WarScreen paramWarScreen, ChampionRosterMessage paramRoster, WarSeasonResult paramWarSeasonResult) {
        screen = paramWarScreen;
        roster = paramRoster;
        season = paramWarSeasonResult;
    }
    
    @Override
	public final void execute() {
    	// A false return means the entry was already gone, and the screen is then left alone.
    	if (roster.unclaimedSeasonRewards.remove(season)) {
    		screen.showPendingEvents();
    	}
	}
}
