/*
 * Timer task that, on each run, posts a count event for the SCHEDULED_UPDATE id onto the event
 * bus, built from the client's current player state.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.utils.Timer;
import com.prirevik.voxelgo.game.dungeon.CurrencyIds;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;

final class EventTimerTask extends Timer.Task {

	private GameMain client;

	EventTimerTask(GameMain client) {
		this.client = client;
	}

	@Override
	public final void run() {
		EventBus.post(EventFactory.newCountEvent(this.client.playerState, CurrencyIds.SCHEDULED_UPDATE));
	}
}
