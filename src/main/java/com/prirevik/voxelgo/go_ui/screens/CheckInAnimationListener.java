/*
 * Tween callback that ends the frozen state of the check-in screen. It clears animating and then
 * rebuilds the top section.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class CheckInAnimationListener implements TweenCallback {
	private GuildCheckInScreen screen;
	
	CheckInAnimationListener(GuildCheckInScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int arg0, BaseTween<?> source) {
		// This must be cleared before the call, because onShowContent skips the top section while
		// animating is true.
		screen.animating = false;
		screen.onShowContent();
	}
}
