package com.prirevik.voxelgo.go_ui.widgets;

import android.support.a.a_2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

/**
 * Asks the screen that is current at tap time to go back.
 */
final class HeroesButtonListener extends ClickTapListener {

	HeroesButtonListener(TeamButtonBar owner) {
	}

	@Override
	public final void onTap(InputEvent event) {
		a_2.a.getScreenManager().getCurrentScreen().consumeBackPress();
	}
}
