/*
 * Passes each nonzero ScaleAction to AttackScreen.applyScaleChange along with the owning screen;
 * incoming events are cast to ScaleAction without a check.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.events.ScaleAction;

final class ScoreChangeListener implements Listener {
	private AttackScreen owner;

	ScoreChangeListener(AttackScreen screen) {
		super();
		owner = screen;
	}

	@Override
	public final void onEvent(PooledEvent event) {
		ScaleAction action = (ScaleAction) event;
		if (action.getScale() != 0f) {
			AttackScreen.applyScaleChange(owner, action);
		}
	}
}
