/*
 * Listener for buff-holder actions that passes the buff to the view's buff handling and icon
 * refresh, always with the applied flag false, then refreshes the health bar.
 */
package com.prirevik.voxelgo.effects;

import com.prirevik.voxelgo.game.events.BuffHolderAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class StatusListener implements Listener{

	private UnitView unitView;
	
	StatusListener(UnitView unitView){
		this.unitView = unitView;
	}
	
	@Override
	public final void onEvent(PooledEvent event) {
		BuffHolderAction action = (BuffHolderAction) event;

        unitView.onBuffAdded(action.getBuff(), false);

        unitView.refreshBuffIcons(action.getBuff(), false);

        unitView.updateHealthBar();
		
	}

}
