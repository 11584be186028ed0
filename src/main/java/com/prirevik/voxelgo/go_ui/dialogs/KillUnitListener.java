/*
 * Applies a health change of -999 to the unit. If the player has a hero of the same unit type, it
 * also sets that hero's item total for the stored BattleMode to 0. Then it closes the debug window
 * with result 2.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.GameHolder;

final class KillUnitListener extends ChangeListener {

	private CombatDebugWindow panel;
	private CombatUnit unit;
	private BattleMode message;
	
	KillUnitListener(CombatDebugWindow panel, CombatUnit unit, BattleMode message) {
		this.panel = panel;
		this.unit = unit;
		this.message = message;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// A fixed amount, not derived from the unit's current health.
		unit.applyHealthChange(-999.0F);
		UnitData unitDenom = GameHolder.game.getPlayer().getHero(unit.getUnitType());
		// getHero can give null for a unit type the player has no hero of; then only the health
		// change happens.
		if(unitDenom != null) {
			unitDenom.setItemTotal(message, 0);
		}
		panel.closeWithResult(2, true);
	}
}
