/*
 * Updates a ResourceBar when a CounterAction event arrives: the event's count selects whether the
 * bar's count label or its portrait unit type is reread from the player, and other values are
 * ignored.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.dungeon.CurrencyIds;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.go_ui.UiHelper;

final class ResourceEventListener implements Listener {
	private ResourceBar owner;

	ResourceEventListener(ResourceBar resourceBar) {
		this.owner = resourceBar;
	}

	@Override
	public void onEvent(PooledEvent baseEvent) {
		// The cast relies on this listener being subscribed for CounterAction, as ResourceBar
		// does.
		CounterAction event1 = (CounterAction) baseEvent;
		switch (event1.getCount()) {
		case CurrencyIds.UNUSED_6:
			this.owner.countLabel.setText(UiHelper.formatCompactInt(com.prirevik.voxelgo.GameHolder.game.getPlayer().getSize()));
			break;
		case CurrencyIds.UNUSED_13:
			// Passes the player's unit type through as is, without the STOICK substitution that
			// ResourceBar applies.
			this.owner.avatar.setUnitType(com.prirevik.voxelgo.GameHolder.game.getPlayer().getAvatarInfo().unitType);
			break;
		default:
			break;
		}
	}
}
