/*
 * Refreshes the owning WarTowerCard on every event it receives, ignoring the event's contents.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class WarStateListener implements Listener {
	
	private WarTowerCard owner;

	WarStateListener(WarTowerCard owner) {
		this.owner = owner;
	}

	@Override public void onEvent(PooledEvent e) {
		owner.refresh();
	}
}
