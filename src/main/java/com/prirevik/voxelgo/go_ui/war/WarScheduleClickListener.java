/*
 * Tap handler on the war info button that opens the rankings screen, counting down to the season
 * end while a season is running and to the next match otherwise.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.ChampionRosterMessage;

final class WarScheduleClickListener extends ClickTapListener {
    WarScheduleClickListener(WarScreen paramWarScreen) {
    }
    
    @Override
	public final void onTap(InputEvent paramInputEvent) {
		ChampionRosterMessage roster = com.prirevik.voxelgo.GameHolder.game.getWarQueue();
		// A null roster gives 0 here and 0 below, so the rankings screen opens with time 0 and
		// false.
		long serverTime = roster == null ? 0 : roster.seasonEndTime;
		if (serverTime != 0 && serverTime >= TimeUtil.serverNow()) {
			com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new WarRankingsScreen(serverTime, true));
		} else {
			long nextMatchTime = roster == null ? 0 : roster.queue.nextMatchTime;
			com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new WarRankingsScreen(nextMatchTime, false));
		}
    }
}
