/*
 * Listener that starts the fade of its stored OrbitMotion whenever any event arrives, without
 * reading the event.
 */
package com.prirevik.voxelgo.effects;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class SecondaryActionEventListener implements Listener {
	
	private OrbitMotion action;
	
	SecondaryActionEventListener(BattleRenderer host, OrbitMotion action) {
		this.action = action;
	}
	
	@Override
	public void onEvent(PooledEvent event) {
		action.startFade();
	}
}
