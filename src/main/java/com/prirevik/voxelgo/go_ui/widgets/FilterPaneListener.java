/*
 * Tap handler for the header cell that HeroFilterMenu builds, which plays the button sound and
 * then opens or closes the option list through toggle.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class FilterPaneListener extends ClickTapListener {
	private HeroFilterMenu owner;

	FilterPaneListener(final HeroFilterMenu menu) {
		this.owner = menu;
	}

	@Override
	public final void onTap(InputEvent event) {
		GameHolder.game.getSoundManager().play(SoundId.ui_no_background_button);
		// toggle plays its own open or close sound as well.
		this.owner.toggle();
	}
}
