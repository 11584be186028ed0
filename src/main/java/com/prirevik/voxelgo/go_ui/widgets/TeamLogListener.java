/*
 * Tap handler for TeamButtonBar's team button. It opens a DungeonHeroLogScreen for the bar's
 * battle mode and board unless the tutorial gate for DUNGEON_HERO_LOG applies.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dungeonlog.DungeonHeroLogScreen;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;

final class TeamLogListener extends ClickTapListener {
	private TeamButtonBar owner;

	TeamLogListener(TeamButtonBar owner) {
		this.owner = owner;
	}

	@Override
	public final void onTap(InputEvent event) {
		// When hasActAvailable returns true, the tap only shows the locked message and the log
		// screen stays closed.
		if (TutorialManager.hasActAvailable(ActionId.DUNGEON_HERO_LOG)) {
			GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.lockedMessage);
		} else {
			// Each allowed tap builds a new screen from the bar's current teamHeroes and teamData
			// fields.
			GameHolder.game.getScreenManager().showScreen(new DungeonHeroLogScreen(owner.teamHeroes, owner.teamData));
		}
	}
};
