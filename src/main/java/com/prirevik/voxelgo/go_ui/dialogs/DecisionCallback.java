package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Callback that is told which decision the player made.
 */
public interface DecisionCallback {
	/**
	 * @param decision
	 * 			The decision that was made by the player.
	 */
	void onDecision(int decision);
}
