/*
 * Handles the follow-up asking whether to open the review app. Yes asks the platform services to
 * open it, and the dialog closes on any answer.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;

final class OpenReviewListener implements DecisionCallback {
	private DecisionDialog dialog;

	OpenReviewListener(ReviewPromptDialog olddialog, DecisionDialog newdialog) { this.dialog = newdialog; }

	@Override
	public final void onDecision(int choice) {
		switch (Decision.values()[choice - 1]) {
		case CHOICE_ONE:
			GameHolder.game.getPlatformServices().openReviewApp();
			break;
		case CHOICE_TWO:
		}
		this.dialog.closeWithResult(0, false);
	}
}
