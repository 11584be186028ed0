/*
 * Tap handler for TeamButtonBar's back button. It keeps no reference to the bar and only calls
 * consumeBackPress on the current screen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class HeroesButtonListener extends ClickTapListener {

	HeroesButtonListener(TeamButtonBar owner) {
	}

	@Override
	public final void onTap(InputEvent event) {
		GameHolder.game.getScreenManager().getCurrentScreen().consumeBackPress();
	}
}
