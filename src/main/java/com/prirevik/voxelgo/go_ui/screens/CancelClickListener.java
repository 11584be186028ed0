/*
 * Closes the check-in reward dialog when its cancel button is tapped. The screen argument is
 * accepted but not kept.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class CancelClickListener extends ClickTapListener {
	private CheckInRewardDialog dialog;
	
	CancelClickListener(CheckInRewardDialog dialog, GuildCheckInScreen screen) {
		this.dialog = dialog;
	}

	@Override
    public void onTap(InputEvent event) {
        dialog.close();
    }
}
