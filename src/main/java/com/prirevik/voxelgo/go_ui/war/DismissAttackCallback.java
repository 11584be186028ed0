/*
 * Dismisses one war result panel by dropping that result from the roster's unclaimed rewards, then
 * lets the war screen open whatever is still pending.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.Callback;
import com.prirevik.voxelgo.network.messages.ChampionRosterMessage;
import com.prirevik.voxelgo.network.messages.WarResult;

final class DismissAttackCallback implements Callback {
    private WarScreen screen;
    private ChampionRosterMessage roster;
    private WarResult result;

    DismissAttackCallback(WarScreen paramWarScreen, ChampionRosterMessage paramRoster, WarResult paramWarResult) {
        screen = paramWarScreen;
        roster = paramRoster;
        result = paramWarResult;
    }
    
    @Override
	public final void execute() {
    	// Only a successful removal re-shows, so running this twice opens nothing extra.
    	if (roster.unclaimedRewards.remove(result)) {
    		screen.showPendingEvents();
    	}
	}
}
