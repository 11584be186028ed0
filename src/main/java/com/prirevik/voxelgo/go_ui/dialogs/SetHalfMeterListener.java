/*
 * Sets the unit's threat to 100, then closes the debug window with result 2; ClearMeterListener
 * sets that threat back to 0.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

final class SetHalfMeterListener extends ChangeListener {

	private CombatDebugWindow panel;
	private CombatUnit unit;
	
	SetHalfMeterListener(CombatDebugWindow panel, CombatUnit unit) {
		this.panel = panel;
		this.unit = unit;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		unit.setThreat(100.0F);
		panel.closeWithResult(2, true);
	}
}
