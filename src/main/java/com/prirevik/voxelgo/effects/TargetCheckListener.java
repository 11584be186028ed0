/*
 * Listener for timed actions. On an enabled view with a visible health bar, it shows the aggro
 * icon when the action's time equals the unit's tick stamp and hides it otherwise.
 */
package com.prirevik.voxelgo.effects;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.events.TimedAction;

final class TargetCheckListener implements Listener{

	private UnitView unitView;
	
	TargetCheckListener(UnitView unitView){
		this.unitView = unitView;
	}
	
	@Override
	public final void onEvent(PooledEvent event) {
        TimedAction action = (TimedAction) event;
        if (!unitView.enabled) {
            return;
        }
        // While the health bar is hidden, the icon keeps whatever state it already had.
        if (unitView.healthBarVisible) {
            if (action.getTime() == unitView.unit.getTickStamp()) {
                unitView.showAggroIcon(true);
            } else {
                unitView.showAggroIcon(false);
            }
        }
		
	}

}
