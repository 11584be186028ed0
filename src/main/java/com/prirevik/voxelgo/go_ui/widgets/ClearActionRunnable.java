/*
 * Ends a meter's count sequence by removing its finished count action and clearing the reference.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class ClearActionRunnable implements Runnable {
	private CurrencyMeter meter;
	ClearActionRunnable(CurrencyMeter currencyMeter) {
		meter = currencyMeter;
	}

	@Override
	public void run() {
		if (meter.countAction != null) {
			meter.removeAction(meter.countAction);
			meter.countAction = null;
		}
	}
}
