/*
 * Raises a StaminaSpinner's value by one each time a hold on its plus button ends, never going
 * above maxValue, and reports the change to the spinner's listener.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.HoldClickListener;

final class IncrementClickListener extends HoldClickListener {
	
	private StaminaSpinner spinner;

	IncrementClickListener(StaminaSpinner spinner, Button button, WarStaminaDialog owner) {
		super(button);
		this.spinner = spinner;
	}

	@Override protected void onHoldStart(Object actor) {
	}

	@Override protected void onHoldTick(Object actor, int holdCount) {
	}

	/**
	 * At maxValue it returns false and changes nothing; otherwise, e.g. value 9 with maxValue 10,
	 * clamp(10, 1, 10) = 10 is stored before the listener hears it and the label is redrawn, all
	 * only when a listener is set.
	 */
	@Override protected boolean onHoldEnd(Object actor, int holdTicks, int holdCount) {
		if (spinner.value == spinner.maxValue) {
			return false;
		}
		int newValue = MathUtils.clamp(spinner.value + 1, 1, spinner.maxValue);
        if (spinner.valueChangeListener != null && spinner.value != newValue) {
            spinner.value = newValue;
            spinner.valueChangeListener.onValueChanged(newValue);
            spinner.updateLabel();
        }
		return true;
	}

	@Override protected int getMaxHoldCount() {
		return 15;
	}

	@Override protected int getHoldTicks() {
		return 20;
	}

	@Override protected int getStepCap() {
		return 25;
	}
}
