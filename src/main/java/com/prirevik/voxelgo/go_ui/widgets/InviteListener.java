/*
 * On tap, restarts the game session for the user whose info the panel shows, with 0 as second
 * argument.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class InviteListener extends ClickTapListener {
	private PlayerInfoPanel panel;

	InviteListener(PlayerInfoPanel panel2) {
		this.panel = panel2;
	}

	@Override
	public void onTap(InputEvent event) {
		// Reads panel.info at tap time, so updateInfo must have run before the button can be
		// tapped.
		com.prirevik.voxelgo.GameHolder.game.restartSession(panel.info.info.userID, 0);
	}
}
