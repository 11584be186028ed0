package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;

/**
 * Click handler that edits the unit held by its owning UnitDetailTable.
 */
final class MaxStarsListener extends ChangeListener {
	private UnitDetailTable owner;

	MaxStarsListener(UnitDetailTable owner, EditHeroesScreen screen) {
		super();
		this.owner = owner;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		UnitData unit = this.owner.getUnitData();
		// Sets the stars to exactly 5 whatever it was before, so repeated clicks leave it at 5.
		unit.setStars(5);
		DebugEditHeroes message = new DebugEditHeroes();
		// Converted after setStars so the message carries the new stars.
		message.heroes.add(GameHelper.stateToUnit(unit));
		GameHolder.sendToServer(message);
	}
}
