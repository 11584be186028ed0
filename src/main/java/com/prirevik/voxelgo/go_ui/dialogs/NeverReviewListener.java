/*
 * Handles the feedback question asked after a review is declined. Yes opens the support dialog,
 * and the question closes either way.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class NeverReviewListener implements DecisionCallback {
	private DecisionDialog dialog;

	NeverReviewListener(ReviewPromptDialog olddialog, DecisionDialog newdialog) { this.dialog = newdialog; }

	@Override
	public final void onDecision(int choice) {
		// The choice is 1-based, so subtracting one indexes Decision.values().
		switch ((Decision.values())[choice - 1]) {
		case CHOICE_ONE:
			(new SupportDialog()).show();
			break;
		case CHOICE_TWO:
		}
		this.dialog.closeWithResult(0, false);
	}
}
