/*
 * Listener that accepts any event and does nothing with it.
 */
package com.prirevik.voxelgo.effects;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class NoOpListener implements Listener{

	private UnitView unitView;
	
	NoOpListener(UnitView unitView){
		this.unitView = unitView;
	}
	
	@Override
	public final void onEvent(PooledEvent event) {
		// no-op
	}

}
