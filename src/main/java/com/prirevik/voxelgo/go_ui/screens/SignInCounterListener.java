/*
 * Re-selects the first day's reward cell on the sign-in screen when a CounterAction carries a
 * count equal to CurrencyIds.UNUSED_9. Other counts are ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.CurrencyIds;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class SignInCounterListener implements Listener {

	private SignInScreen owner;

	SignInCounterListener(SignInScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void onEvent(PooledEvent event) {
		// The cast assumes registration only for CounterAction, as the sign-in screen does.
		CounterAction action = (CounterAction) event;
		if (action.getCount() == CurrencyIds.UNUSED_9) {
			owner.selectReward(0);
		}
	}
}
