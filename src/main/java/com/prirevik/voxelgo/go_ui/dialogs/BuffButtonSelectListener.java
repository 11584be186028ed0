/*
 * When its button is tapped, gives that button selectedStyle and every other button in
 * allBuffButtons normalStyle, then sets the visibility of the duration widgets and hides the stats
 * button, so the styles mark exactly one selected button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class BuffButtonSelectListener extends ClickTapListener {

	private AddBuffDialog dialog;
	private LabeledButton button;
	
	BuffButtonSelectListener(AddBuffDialog dialog, LabeledButton button) {
		this.dialog = dialog;
		this.button = button;
	}
	
	@Override
	public final void onTap(InputEvent event) {
		// Buttons are matched by reference, so a button listed more than once simply gets the same
		// style again.
		for(LabeledButton temp : dialog.allBuffButtons) {
			if(temp != button) {
				temp.setStyle(dialog.normalStyle);
			} else {
				temp.setStyle(dialog.selectedStyle);
			}
		}
		
		// Duration widgets are shown only for buttons in the duration list.
		if(dialog.durationBuffButtons.contains(button, true)) {
			dialog.durationLabel.setVisible(true);
			dialog.durationField.setVisible(true);
		} else {
			dialog.durationLabel.setVisible(false);
			dialog.durationField.setVisible(false);
		}
		
		// Hidden on every tap, whichever button was tapped.
		dialog.statsButton.setVisible(false);
	}
}
