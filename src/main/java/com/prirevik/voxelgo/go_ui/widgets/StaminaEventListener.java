/*
 * For each event delivered to it, animates its meter toward the live amount, or refreshes the
 * meter at once when animation is disabled.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class StaminaEventListener implements Listener {

	private StaminaMeter meter;
	
	StaminaEventListener(StaminaMeter sHudMeter) {
		this.meter = sHudMeter;
	}
	
	@Override
	public void onEvent(PooledEvent e) {
		if (meter.animateEnabled) {
			meter.startAnimation();
		} else {
			meter.refresh();
		}
		
	}

}
