/*
 * Tap handler on the player's own guild emblem that opens the guild summary screen for the
 * player's current guild id.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.screens.GuildSummaryScreen;

final class GuildInfoClickListener extends ClickTapListener {
    GuildInfoClickListener(WarScreen paramWarScreen) {
    }
    
    @Override
	public final void onTap(InputEvent paramInputEvent) {
		// The id is read at tap time, not when the listener is made.
		com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new GuildSummaryScreen(com.prirevik.voxelgo.GameHolder.game.getGuild().getGuildId()));
    }
}
