/*
 * On every event it receives, this listener begins the fade of its stored BoneFollowMotion,
 * ignoring the event's contents.
 */
package com.prirevik.voxelgo.effects;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class ActionEventListenerAlt implements Listener {
	
	private BoneFollowMotion action;
	
	ActionEventListenerAlt(BattleRenderer host, BoneFollowMotion action) {
		this.action = action;
	}

	@Override
	public void onEvent(PooledEvent event) {
		action.startFade();
	}

}
