/*
 * Stores the chosen seed in the simulator's shared static seed, then relabels the seed button,
 * showing Default when the value is -1.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class SeedCallback implements SeedSelectionListener {
	private SeedButtonListener buttonListener;

	SeedCallback(SeedButtonListener listener) {
		this.buttonListener = listener;
	}

	@Override
	public final void onSeedSelected(long seed) {
		RandomCombatSimulatorScreen.seed = seed;
		this.buttonListener.seedButton.setText("Seed: " + ((RandomCombatSimulatorScreen.seed == -1) ? "Default" : RandomCombatSimulatorScreen.seed));
	}
}
