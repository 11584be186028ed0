/*
 * Handles a tap on a WarTowerCard. It plays a sound, then shows a sticky error while the guild
 * level is below the war requirement. Otherwise it opens a screen for the card's tower.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.battle.Squad;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class TowerCardClickListener extends ClickTapListener {
	
	private WarTowerCard card;
	
	TowerCardClickListener(WarTowerCard card) {
		this.card = card;
	}
	
	@Override public void onTap(InputEvent event) {
		com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.war_node_button);
		
		int requiredLevel = WarStats.getRequiredGuildLevel();
		if (com.prirevik.voxelgo.GameHolder.game.getGuild().getGuildLevel() < requiredLevel) {
			com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky(AboutLabels.warRequiredLevel.format(requiredLevel), false);
		}
		else {
			final Squad towerData = card.getTowerData();
			// Lineup cards open WarAttackTowerScreen with the active war, the squad, the tutorial
			// flag and the card itself; other cards open WarFortifyScreen for the tower type.
			if (card.inLineup) {
				com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new WarAttackTowerScreen(com.prirevik.voxelgo.GameHolder.game.getActiveWar(), towerData, card.tutorial, card));
	        } else {
	            com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new WarFortifyScreen(card.towerType));
	        }
		}
	}
}
