/*
 * Event listener that a HeroLevelBar subscribes while it is on a stage. Only CounterAction events
 * that name the endless dungeon XP currency refresh its label and animate its fill.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.dungeon.CurrencyIds;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class LevelChangeListener implements Listener {
	private HeroLevelBar owner;

	LevelChangeListener(HeroLevelBar owner) {
		this.owner = owner;
	}

	@Override
	public final void onEvent(PooledEvent evt) {
		// Refresh the bar when the dungeon XP changes.
		CounterAction counterAction = (CounterAction) evt;
		// getCount is used as a 1-based index into getAllIds, so a count of 1 picks the first id.
		// A count of 0 or one past the array's length throws.
		switch (CurrencyIds.getAllIds()[counterAction.getCount() - 1]) {
		case CurrencyIds.DUNGEON_XP_ENDLESS:
			owner.refreshLevelLabel();
			owner.setXpProgress(owner.getXpFraction(), true);
			break;
		default:
			break;
		}
	}
}
