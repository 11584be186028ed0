/*
 * Sets the unit's energy to 100, then closes the debug window with result code 2.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

final class SetFullMeterListener extends ChangeListener {

	private CombatDebugWindow panel;
	private CombatUnit unit;

	SetFullMeterListener(CombatDebugWindow panel, CombatUnit unit) {
		this.panel = panel;
		this.unit = unit;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// Assigns the value outright rather than adding to the current energy.
		unit.setEnergy(100.0F);
		panel.closeWithResult(2, true);
	}
	
}
