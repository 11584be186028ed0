/*
 * Closes the owning WarStaminaDialog on any tap by calling its dismiss method.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ReturnClickListener extends ClickTapListener {
	
	private WarStaminaDialog dialog;

	ReturnClickListener(WarStaminaDialog dialog) {
		this.dialog = dialog;
	}

	@Override public void onTap(InputEvent event) {
		dialog.dismiss();
	}
}
