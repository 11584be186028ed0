/*
 * Listener that, when both the view and the labeled event are enabled, records the wall-clock hit
 * time in milliseconds and refreshes the health bar.
 */
package com.prirevik.voxelgo.effects;

import com.prirevik.voxelgo.game.events.LabeledEvent;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class ChargeListener implements Listener{

	private UnitView unitView;
	
	ChargeListener(UnitView unitView){
		this.unitView = unitView;
	}
	
	@Override
	public final void onEvent(PooledEvent event) {
		// An event that is not a LabeledEvent throws ClassCastException here.
		LabeledEvent labeledEvent = (LabeledEvent) event;

        if (!unitView.enabled || !labeledEvent.isEnabled()) {
            return;
        }

        unitView.lastHitTime = System.currentTimeMillis();

        unitView.updateHealthBar();
		
	}

}
