package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;
import com.prirevik.voxelgo.localization.LocalizedStrings;

/**
 * On tap, opens a localized two-choice dialog asking whether to stop autoplay and routes the
 * answer to an AutoplayStopDecision. That object reaches the CombatHud through this listener's
 * owner field.
 */
final class AutoplayStopListener extends ClickTapListener
{
	AutoplayStopListener(CombatHud combatHud) {
		this.owner = combatHud;
	}

	@Override
	public void onTap(InputEvent inputEvent) {
		// Pauses the controls animation while the dialog is open. AutoplayStopDecision turns it
		// back on for the second choice and hides the controls for the first.
		owner.controls.setAnimated(false);
		DecisionDialog dialog = new DecisionDialog(LocalizedStrings.getKoreanFeature("AUTOPLAY_STOP_PROMPT"));
		dialog.setChoiceOneText(LocalizedStrings.getKoreanFeature("AUTOPLAY_STOP_ACTION")).setChoiceTwoText(com.prirevik.voxelgo.go_ui.about.AboutLabels.aboutItem132).setMessage(LocalizedStrings.getKoreanFeature("AUTOPLAY_STOP_INFO"));
		dialog.setCallback(new AutoplayStopDecision(this));
		dialog.display();
	}

	final CombatHud owner;
}
