/*
 * When its actor fires a change event, this listener sends the server the message
 * GameHolder.debugMaxHeroes builds from the current player and the screen's selected heroes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

import java.util.Collection;

final class SendCollectionListener extends ChangeListener {
	/**
	 * Kept so that each click reads the selectedHeroes of owner.screen as they stand at that
	 * moment.
	 */
	private UnitDetailTable owner;

	SendCollectionListener(UnitDetailTable owner, EditHeroesScreen screen) {
		super();
		this.owner = owner;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// The casts fix the static argument types Java uses to choose which GameHolder.b overload runs.
		GameHolder.sendToServer(GameHolder.debugMaxHeroes((PlayerContext) GameHolder.game.getPlayer(), (Collection) this.owner.screen.selectedHeroes));
	}
}
