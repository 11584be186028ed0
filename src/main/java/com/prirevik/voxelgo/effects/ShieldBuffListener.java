/*
 * Listener for buff-apply actions. It passes the buff and its applied flag to the view's buff
 * handling and icon refresh, and refreshes the health bar only for shield buffs.
 */
package com.prirevik.voxelgo.effects;

import com.prirevik.voxelgo.game.buff.IShieldBuff;
import com.prirevik.voxelgo.game.events.BuffApplyAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class ShieldBuffListener implements Listener {
	private UnitView unitView;
	
	ShieldBuffListener(UnitView unitView){
		this.unitView = unitView;
	}
	
	@Override
	public final void onEvent(PooledEvent event) {
		// Any other event type throws ClassCastException here.
		BuffApplyAction action = (BuffApplyAction) event;

		unitView.onBuffAdded(action.getBuff(), action.isApplied());

        unitView.refreshBuffIcons(action.getBuff(), action.isApplied());

        if (action.getBuff() instanceof IShieldBuff) {
            unitView.updateHealthBar();
        }		
	}

}
