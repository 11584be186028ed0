/*
 * Tap handler on the opponent guild emblem that opens the enemy guild's summary screen, reading
 * the screen's current war at tap time.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.screens.GuildSummaryScreen;

final class WarOpponentClickListener extends ClickTapListener {
    private WarScreen screen;

    WarOpponentClickListener(WarScreen paramWarScreen) {
        screen = paramWarScreen;
    }
    
    @Override
	public final void onTap(InputEvent paramInputEvent) {
		// With no current war or no enemy roster the tap does nothing.
		if (screen.currentWar != null) {
			if (screen.currentWar.getEnemyRoster() != null) {
				com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new GuildSummaryScreen(screen.currentWar.getEnemyRoster().getSourceId()));
			} 
		}
    }
}
