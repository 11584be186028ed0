/*
 * Tap handler that HeroFilterMenu attaches to its options table, so a tap on the open list plays
 * the button sound and opens or closes the menu.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class FilterToggleListener extends ClickTapListener {
	private HeroFilterMenu owner;

	FilterToggleListener(final HeroFilterMenu menu) {
		this.owner = menu;
	}

	@Override
	public final void onTap(InputEvent event) {
		// Play the no-background button sound.
		GameHolder.game.getSoundManager().play(SoundId.ui_no_background_button);
		// toggle flips the menu's expanded flag, so a second tap undoes the first.
		this.owner.toggle();
	}
}
