package com.prirevik.voxelgo.go_ui.screens;

import anim.tween.TweenListener;

final class CheckInAnimationListener implements TweenListener {
	private GuildCheckInScreen screen;
	
	CheckInAnimationListener(GuildCheckInScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onComplete(int arg0) {
		// Cleared first, or onShowContent would skip the top section again.
		screen.animating = false;
		screen.onShowContent();
	}
}
