/*
 * Routes a tap on the close button to the panel's onBackPressed, so it behaves like the back
 * action.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class WarStaminaButtonListener extends ClickTapListener {
	
	private WarStaminaInfoPanel panel;
	
	WarStaminaButtonListener(WarStaminaInfoPanel panel) {
		this.panel = panel;
	}

	@Override public void onTap(InputEvent event) {
		panel.onBackPressed();
	}
}
