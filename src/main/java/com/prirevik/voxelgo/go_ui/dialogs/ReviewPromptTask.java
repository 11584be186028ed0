/*
 * Opens the review prompt only when the current screen is not an AttackScreen and no actor named
 * NarratorView is on the main stage. Otherwise the task reschedules itself one second later with
 * the libGDX Timer and keeps retrying until both conditions clear.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.utils.Timer;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.screens.AttackScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.GameHolder;

public final class ReviewPromptTask extends Timer.Task {
	private ReviewPromptDialog dialog;

	protected ReviewPromptTask(ReviewPromptDialog dl) { this.dialog = dl; }

	@Override
	public final void run() {
		BaseScreen screen = GameHolder.game.getScreenManager().getCurrentScreen();
		boolean has_narrator = GameHolder.game.getMainStage().getRoot().findActor("NarratorView") != null;
		// Try again later while in battle or while the narrator is showing
		if (screen instanceof AttackScreen || has_narrator) {
			Timer.schedule(this, 1.0f);
		} else {
			dialog.open(true);
		}
	}
}
