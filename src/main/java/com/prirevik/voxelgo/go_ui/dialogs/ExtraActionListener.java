/*
 * Closes the modal, then reports the third choice to the callback, which is called without a null
 * check and so must be set.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ModalWindow;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ExtraActionListener extends ClickTapListener {
	private ModalWindow menu;
	private ChoiceCallback callback;

	ExtraActionListener(ModalWindow menu, ChoiceCallback callback) {
		this.menu = menu;
		this.callback = callback;
	}

	@Override
	public final void onTap(InputEvent event) {
		this.menu.close();
		this.callback.onThird();
	}
}
