/*
 * Forwards CounterAction events whose getCount equals CurrencyIds.GUILD_INFLUENCE to the owning
 * meter. It animates through animateTo when the meter's animated flag is set and otherwise
 * refreshes at once; other counts are ignored.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.dungeon.CurrencyIds;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class CurrencyChangeListener implements Listener {
	private CurrencyMeter meter;
	CurrencyChangeListener(CurrencyMeter x) {
		meter = x;
	}

	@Override
	public void onEvent(PooledEvent event) {
        if (((CounterAction) event).getCount() == CurrencyIds.GUILD_INFLUENCE) {
            if (meter.animated) {
                meter.animateTo();
            } else {
                meter.refresh();
            }
        }
	}
}
