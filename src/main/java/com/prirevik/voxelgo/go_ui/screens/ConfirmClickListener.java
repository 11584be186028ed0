/*
 * Confirm button of the check-in reward dialog. It calls onBackPressed, so the popup, close and
 * refresh run the same way.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ConfirmClickListener extends ClickTapListener {
	private CheckInRewardDialog dialog;
	
	ConfirmClickListener(CheckInRewardDialog dialog, GuildCheckInScreen screen) {
		this.dialog = dialog;
	}

	@Override
    public void onTap(InputEvent event) {
        dialog.onBackPressed();
    }
}
