/*
 * Re-selects the first day's reward cell on any event it receives. The sign-in screen registers it
 * for WaitAction.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class SignInRewardListener implements Listener {

	private SignInScreen owner;

	SignInRewardListener(SignInScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void onEvent(PooledEvent event) {
		owner.selectReward(0);
	}
}
