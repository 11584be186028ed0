/*
 * When its actor fires a change event, this listener sends the server the message
 * GameHolder.debugMaxSkills builds from the current player and the screen's selected heroes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.GameHolder;

final class ApplyCollectionListener extends ChangeListener {
	private UnitDetailTable owner;

	ApplyCollectionListener(UnitDetailTable owner, EditHeroesScreen screen) {
		super();
		this.owner = owner;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// The selection is read through owner.screen on each click, so the current one is used.
		GameHolder.sendToServer(GameHolder.debugMaxSkills(GameHolder.game.getPlayer(), this.owner.screen.selectedHeroes));
	}
}
