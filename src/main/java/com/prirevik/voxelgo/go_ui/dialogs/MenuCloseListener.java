/*
 * A tap listener bound to one modal window, which it closes on every tap.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ModalWindow;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

/**
 * Closes the given menu without notifying anyone.
 */
final class MenuCloseListener extends ClickTapListener {
	private ModalWindow menu;

	MenuCloseListener(ModalWindow menu) {
		this.menu = menu;
	}

	@Override
	public final void onTap(InputEvent event) {
		// This calls the window's own close(), including any override its class defines.
		this.menu.close();
	}
}
