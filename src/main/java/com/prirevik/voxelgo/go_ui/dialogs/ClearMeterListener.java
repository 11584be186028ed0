/*
 * Sets the unit's threat to 0 and closes the debug window with result code 2, the code the other
 * unit-action listeners here also use.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

final class ClearMeterListener extends ChangeListener {

	private CombatDebugWindow panel;
	private CombatUnit unit;
	
	ClearMeterListener(CombatDebugWindow panel, CombatUnit unit) {
		this.panel = panel;
		this.unit = unit;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		unit.setThreat(0.0F);
		panel.closeWithResult(2, true);
	}
}
