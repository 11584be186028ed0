/*
 * Lowers the owning volume slider by 10 each time a hold on the button ends, stopping at 0. Hold
 * start and tick do nothing, so the change happens only on release.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.HoldClickListener;

final class DecrementAmountButton extends HoldClickListener {

	private VolumeSlider owner;

	DecrementAmountButton(VolumeSlider slider, Button button, SettingsScreen screen) {
		super(button);
		this.owner = slider;
	}

	@Override
	protected final void onHoldStart(Object context) {
	}

	@Override
	protected final void onHoldTick(Object context, int numRepeats) {
	}

	@Override
	protected final boolean onHoldEnd(Object context, int numRepeats, int variant) {
		// At 0 it returns false to report that no step was taken; for example, 20 goes to 10, then
		// to 0, and the next release returns false.
		if (owner.value == 0) {
			return false;
		} else {
			VolumeSlider.changeValue(owner, owner.value - 10);
			return true;
		}
	}

	@Override
	protected final int getMaxHoldCount() {
		return 15;
	}

	@Override
	protected final int getHoldTicks() {
		return 20;
	}

	@Override
	protected final int getStepCap() {
		return 25;
	}
}
