/*
 * Tap handler for the stamina panel's cancel button; it only dismisses the owning WarStaminaPanel
 * through its back-press path and sends nothing.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class CancelClickListener extends ClickTapListener {

	private WarStaminaPanel owner;

	CancelClickListener(WarStaminaPanel warStaminaPanel) {
		this.owner = warStaminaPanel;
	}

	@Override
	public final void onTap(InputEvent inputEvent) {
		this.owner.onBackPressed();
	}
}
