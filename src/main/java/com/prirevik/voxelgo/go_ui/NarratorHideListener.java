package com.prirevik.voxelgo.go_ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Callback that turns the transform of a {@link NarratorView}'s bubble off again
 */
final class NarratorHideListener implements TweenCallback {
	private NarratorView view;
	
	NarratorHideListener(NarratorView view) {
		this.view = view;
	}
	
	/**
	 * Runs once the bubble's scale-in time has passed. It reads the package-private bubbleTable
	 * field.
	 */
	@Override
	public final void onEvent(final int type, BaseTween<?> source) {
		// Turn off the transform once the animation has run
		view.bubbleTable.setTransform(false);
	}
}
