/*
 * Tap handler for rows of heroes the player does not own. If the player holds enough stones for
 * the kind, it opens UnlockHeroDialog, whose choice goes to UnlockDecisionListener. Otherwise,
 * unless a tutorial step locks hero details, it opens HeroDetailScreen in its true mode.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.UnlockHeroDialog;

import java.util.List;

final class LockedHeroClickListener extends ClickTapListener {
	@Override
	public final void onTap(InputEvent event) {
		// This repeats the roster's stone test at tap time against the current count, so a row
		// built as locked opens the dialog if the count has since reached the total.
		if(GameHolder.game.getPlayer().getCountOfTier(UnitStats.getStoneItemType(hero.getKind())) >= UnitStats.getTotalStones(hero.getKind())) {
			UnlockDecisionListener listener = new UnlockDecisionListener(this);
			UnlockHeroDialog dialog = new UnlockHeroDialog(this.hero.getKind(), listener);
			dialog.show();
		} else if(TutorialManager.hasActAvailable(ActionId.LOCK_HERO_DETAILS)) {
			GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.tutorialInProgressMessage);
		} else {
			GameHolder.game.getSoundManager().play(SoundId.ui_no_background_button);
			GameHolder.game.getScreenManager().showScreen(new HeroDetailScreen(this.hero, this.heroes, true));
		}
	}

	LockedHeroClickListener(HeroManagementScreen screen, UnitData hero, List heroes) {
		this.screen = screen;
		this.hero = hero;
		this.heroes = heroes;
	}

	/**
	 * screen and hero are package-visible because UnlockDecisionListener and UnlockResultCallback
	 * reach them through their parent chain.
	 */
	final HeroManagementScreen screen;
	final UnitData hero;
	private List heroes;
}
