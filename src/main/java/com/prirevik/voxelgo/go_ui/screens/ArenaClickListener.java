/*
 * Handles taps on the arena screen's info button: it opens the tournament about dialog once arena
 * data exists, and otherwise shows a one-time error message.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.AboutRoyalTournamentScreen;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;

final class ArenaClickListener extends ClickTapListener {
	private BattleArenaScreen screen;

	@Override
	public final void onTap(InputEvent event) {
		// arenaData stays null until the constructor argument or a server reply supplies it.
		if (screen.arenaData != null) {
			RoyalTournamentInfo data = screen.arenaData;
			new AboutRoyalTournamentScreen().show();
		} else {
			screen.showErrorMessageOnce(AboutLabels.ARENA_DATA_UNAVAILABLE);
		}
	}

	ArenaClickListener(BattleArenaScreen owner) {
		super();
		screen = owner;
	}
}
