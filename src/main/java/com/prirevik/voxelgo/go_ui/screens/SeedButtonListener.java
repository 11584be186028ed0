/*
 * Opens a seed entry dialog when the simulator's seed button is pressed. The SeedCallback gets
 * this listener so that it can relabel the button held here with the chosen seed.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class SeedButtonListener extends ChangeListener {
	final LabeledButton seedButton;

	SeedButtonListener(RandomCombatSimulatorScreen screen, LabeledButton button) {
		super();
		this.seedButton = button;
	}

	@Override
	public final void changed(ChangeEvent arg0, Actor arg1) {
		new DebugScreen<>(new SeedCallback(this)).show();
	}
}
