/*
 * A yes/no dialog asking the player to review the app, with ReviewDecisionListener handling the
 * answer. scheduleShow posts a ReviewPromptTask to the libGDX application thread instead of
 * opening the dialog at once.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

public final class ReviewPromptDialog extends DecisionDialog {
	public ReviewPromptDialog() {
		super(AboutLabels.REVIEW_PROMPT_TITLE);
		setChoiceOneText(AboutLabels.CHOICE_YES);
		setChoiceTwoText(AboutLabels.CHOICE_NO);
		setMessage(AboutLabels.REVIEW_PROMPT_MESSAGE);
		setCallback(new ReviewDecisionListener(this));
	}

	public final void scheduleShow() { Gdx.app.postRunnable(new ReviewPromptTask(ReviewPromptDialog.this)); }
}
