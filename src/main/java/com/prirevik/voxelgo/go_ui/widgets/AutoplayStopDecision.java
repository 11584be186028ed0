/*
 * Handles the answer to the stop-autoplay dialog. Choice one turns off the game's autoRetry flag
 * and hides the HUD controls. Any other choice resumes the controls animation that the listener
 * paused.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.dialogs.Decision;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class AutoplayStopDecision implements DecisionCallback
{
	AutoplayStopDecision(AutoplayStopListener parent) {
		this.parent = parent;
	}

	@Override
	public void onDecision(int choice) {
		if (choice == Decision.CHOICE_ONE) {
			com.prirevik.voxelgo.GameHolder.game.autoRetry = false;
			this.parent.owner.controls.setVisibleFlag(false);
		} else {
			this.parent.owner.controls.setAnimated(true);
		}
	}

	private AutoplayStopListener parent;
}
