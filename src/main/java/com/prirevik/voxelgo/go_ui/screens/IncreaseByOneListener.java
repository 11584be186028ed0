/*
 * Raises the unit shown in the owning table by one level through GameHolder.setHeroLevel, then
 * sends the server a DebugEditHeroes message that holds only that unit.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;

final class IncreaseByOneListener extends ChangeListener {
	private UnitDetailTable owner;

	IncreaseByOneListener(UnitDetailTable owner, EditHeroesScreen screen) {
		super();
		this.owner = owner;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// The unit is fetched from the owning table on each click, so it follows whichever unit
		// the table shows at that moment.
		UnitData unit = this.owner.getUnitData();
		GameHolder.game.getPlayer();
		// The player is not passed to this call, and the level gets no cap here; level 7 becomes
		// 8.
		GameHolder.setHeroLevel(unit, unit.getLevel() + 1);
		DebugEditHeroes message = new DebugEditHeroes();
		// Converted only after the GameHolder.game call, so the message reflects unit as that call left it.
		message.heroes.add(GameHelper.stateToUnit(unit));
		GameHolder.sendToServer(message);
	}
}
