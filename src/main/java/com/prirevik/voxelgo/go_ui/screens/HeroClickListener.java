/*
 * Tap handler for an owned hero's row in HeroManagementScreen. It opens HeroDetailScreen for that
 * hero with the owned list. While a tutorial step locks hero details, it instead shows a notice on
 * the current screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

import java.util.List;

final class HeroClickListener extends ClickTapListener {
	@Override
	public final void onTap(InputEvent event) {
		if(TutorialManager.hasActAvailable(ActionId.LOCK_HERO_DETAILS)) {
			GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.tutorialInProgressMessage);
		} else {
			GameHolder.game.getSoundManager().play(SoundId.ui_no_background_button);
			// The false flag contrasts with LockedHeroClickListener, which passes true for heroes
			// the player does not own.
			GameHolder.game.getScreenManager().showScreen(new HeroDetailScreen(this.hero, this.heroes, false));
		}

	}

	HeroClickListener(HeroManagementScreen screen, UnitData hero, List heroes) {
		this.hero = hero;
		this.heroes = heroes;
	}

	private UnitData hero;
	private List heroes;
}
