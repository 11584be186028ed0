/*
 * Tap handler for the roster's info action; each tap creates and shows a new HelpPagesPanel.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.HelpPagesPanel;

final class OpenInfoClickListener extends ClickTapListener {
	@Override
	public final void onTap(InputEvent event) {
		new HelpPagesPanel().show();
	}

	OpenInfoClickListener(HeroManagementScreen screen) {
	}
}
