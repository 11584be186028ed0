/*
 * Forwards each event it receives to the attack screen's presenter, which spawns an effect
 * attached to a bone of the acting unit.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.events.SkinAction;

final class BattleResultListener implements Listener {

	private AttackScreen screen;

	BattleResultListener(AttackScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onEvent(PooledEvent input) {
		// The cast assumes this listener is registered only for SkinAction events; any other event
		// type throws ClassCastException.
		SkinAction event = (SkinAction) input;
		this.screen.presenter.spawnBoneAttachedEffect(event);
	}
}
