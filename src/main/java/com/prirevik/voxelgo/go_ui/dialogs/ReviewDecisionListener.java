/*
 * Handles the first answer to the review prompt. Yes sends REVIEW_APP through the command handler,
 * then shows a yes/no dialog offering to open the review app. The second or third choice sends
 * NEVER_REVIEW, then shows a yes/no dialog offering feedback. Each follow-up dialog gets its own
 * listener, which closes it after its answer.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ServerActionType;
import com.prirevik.voxelgo.GameHolder;

final class ReviewDecisionListener implements DecisionCallback {
	private ReviewPromptDialog dialog;

	ReviewDecisionListener(ReviewPromptDialog dialog0) { this.dialog = dialog0; }

	@Override
	public final void onDecision(int choice) {
		// The choice is 1-based, so subtracting one indexes Decision.values().
		switch (Decision.values()[choice - 1]) {
		case CHOICE_ONE:
			CommandHandler.handlePlayerCommand(ServerActionType.REVIEW_APP, null, null, GameHolder.game.getPlayer(), null, null, null);
			DecisionDialog rateDialog = (new DecisionDialog(AboutLabels.OPEN_REVIEW_TITLE)).setMessage(AboutLabels.OPEN_REVIEW_MESSAGE)
				.setChoiceOneText(AboutLabels.CHOICE_YES)
				.setChoiceTwoText(AboutLabels.CHOICE_NO);
			rateDialog.setCallback(new OpenReviewListener(this.dialog, rateDialog));
			rateDialog.display();
			break;
		case CHOICE_TWO:
		// The third choice falls through to the same handling as the second.
		case CHOICE_THREE:
			CommandHandler.handlePlayerCommand(ServerActionType.NEVER_REVIEW, null, null, GameHolder.game.getPlayer(), null, null, null);
			DecisionDialog feedbackDialog = (new DecisionDialog(AboutLabels.FEEDBACK_TITLE)).setMessage(AboutLabels.FEEDBACK_MESSAGE)
				.setChoiceOneText(AboutLabels.CHOICE_YES)
				.setChoiceTwoText(AboutLabels.CHOICE_NO);
			feedbackDialog.setCallback(new NeverReviewListener(this.dialog, feedbackDialog));
			feedbackDialog.display();
		}
		// The prompt closes only after its follow-up dialog has been displayed, whichever choice
		// was made.
		this.dialog.closeWithResult(0, false);
	}
}
