/*
 * Handles a tap on a hero filter row. It selects that hero in the menu, which rebuilds the header
 * and options, flashes the menu's iconImage, and then passes the hero to the menu's selection
 * listener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import aurelienribon.tweenengine.Tween;

final class HeroFilterRowListener extends ClickTapListener {
	private HeroFilterRow row;
	private LineupFormation hero;

	HeroFilterRowListener(final HeroFilterRow row,
			final HeroFilterMenu menu,
			final LineupFormation hero) {
		this.row = row;
		this.hero = hero;
	}

	@Override
	public final void onTap(InputEvent event) {
		// Play the no-background button sound.
		GameHolder.game.getSoundManager().play(SoundId.ui_no_background_button);
		// Select the hero shown by this row.
		this.row.menu.selectHero(hero);
		// Stops any running tween on the image so that a flash from an earlier tap does not keep
		// running against this one.
		GameHolder.game.getTweenManager().killTarget(this.row.menu.iconImage);
		// Flash the new hero icon.
		this.row.menu.iconImage.getColor().a = 0.4f;
		Tween tween = Tween.to(this.row.menu.iconImage, 3, 1.0f).target(0.0f);
		GameHolder.game.getTweenManager().add(tween);
		// Notify the listener last.
		this.row.menu.selectionListener.onSelect(this.hero);
	}
};
