/*
 * Navigates to the battle arena shop screen whenever the actor it is attached to fires a change
 * event, such as a button click.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class BattleArenaShopListener extends ChangeListener {
	
	BattleArenaShopListener(ArenaRankPanel panel) {
		super();
	}
	
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		UINavHelper.navigateTo(ScreenType.BATTLE_ARENA_SHOP);
	}
	
}
