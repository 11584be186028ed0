package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Listener designed to allow the narrator to dismiss itself on click
 */
final class NarratorClickListener extends ClickTapListener {
	private NarratorView view;
	
	NarratorClickListener (NarratorView view) {
		this.view = view;
	}
	
	@Override
	public final void onTap(final InputEvent event) {
		// dismiss() ignores the tap unless the view is in the SKIPPABLE state.
		view.dismiss();
	}
}
