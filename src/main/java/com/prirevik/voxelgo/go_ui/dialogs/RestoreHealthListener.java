/*
 * Applies a health change of unit.getFraction() to the unit, then closes the debug window with
 * result 2.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

final class RestoreHealthListener extends ChangeListener {

	private CombatDebugWindow panel;
	private CombatUnit unit;
	
	RestoreHealthListener(CombatDebugWindow panel, CombatUnit unit) {
		this.panel = panel;
		this.unit = unit;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// The amount comes only from getFraction; current health is not read here.
		unit.applyHealthChange(unit.getFraction());
		panel.closeWithResult(2, true);
	}
}
