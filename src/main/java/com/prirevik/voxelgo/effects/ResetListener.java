/*
 * Listener that ignores the event's content and only calls the static UnitView.noOp.
 */
package com.prirevik.voxelgo.effects;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class ResetListener implements Listener {
	private UnitView unitView;
	
	ResetListener(UnitView unitView){
		this.unitView = unitView;
	}
	
	@Override
	public final void onEvent(PooledEvent event) {
		UnitView.noOp();		
	}

}
