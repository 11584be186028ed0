/*
 * Bridges events to the arena screen by calling refreshIfChanged on each one it receives; the
 * arena screen registers it for ClearAction.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class ArenaRefreshListener implements Listener {
	private BattleArenaScreen screen;

	ArenaRefreshListener(BattleArenaScreen owner) {
		super();
		screen = owner;
	}

	@Override
	public final void onEvent(PooledEvent event) {
		screen.refreshIfChanged();
	}
}
