/*
 * Countdown listener that calls onShowContent on whichever screen is current when the
 * TimedCountdownLabel ends, not on a stored screen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.CountdownListener;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;

final class PopupCloseListener implements CountdownListener {

	PopupCloseListener(final PurchaseRowPanel purchaseListener) {
	}

	@Override
	public final void onCountdownEnd(TimedCountdownLabel countDown) {

		GameHolder.game.getScreenManager().getCurrentScreen().onShowContent();
	}
}
