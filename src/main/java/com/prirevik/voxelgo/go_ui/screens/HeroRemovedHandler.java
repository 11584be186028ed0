/*
 * Reacts to a hero kind being selected for HeroDetailScreen. It removes the matching entry from
 * the screen's heroList, then sets the screen to the player's hero of that kind together with the
 * shortened list.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.CharacterType;

final class HeroRemovedHandler implements HeroSelectListener {
	@Override
	public final void onSelect(CharacterType unitType) {
		UnitData hero = null;

		// When several entries share the kind, the last match is the one removed.
		for (UnitData u : this.screen.heroList) {
			if (u.getKind() == unitType) {
				hero = u;
			}
		}

		if (hero != null) {
			this.screen.heroList.remove(hero);
		}

		// When no entry matched, the list is unchanged and setHero still runs.
		this.screen.setHero(GameHolder.game.getPlayer().getHero(unitType), this.screen.heroList);
	}

	HeroRemovedHandler(HeroDetailScreen screen) {
		this.screen = screen;
	}

	private HeroDetailScreen screen;
}
