package com.prirevik.voxelgo.go_ui.widgets;

import android.support.game.GameContext;
import com.prirevik.voxelgo.go_ui.CountdownListener;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;

/**
 * Forwards countdown expiry to whichever screen is current when the countdown ends.
 */
final class PopupCloseListener implements CountdownListener {

	PopupCloseListener(final PurchaseDialog purchaseListener) {
	}

	@Override
	public final void onCountdownEnd(TimedCountdownLabel countDown) {

		GameContext.AudioService.getScreenManager().getCurrentScreen().onCountdownExpired();
	}
}
