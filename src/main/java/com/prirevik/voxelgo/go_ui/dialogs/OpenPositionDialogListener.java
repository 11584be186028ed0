/*
 * Builds a new ChangePositionDialog on each click, so its fields show the unit's values at that
 * moment. The debug window is passed both as parent and as the window handed on to the save
 * listener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

final class OpenPositionDialogListener extends ChangeListener {

	private CombatDebugWindow panel;
	private CombatUnit unit;
	
	OpenPositionDialogListener(CombatDebugWindow panel, CombatUnit unit) {
		this.panel = panel;
		this.unit = unit;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		new ChangePositionDialog(panel, unit, panel).show();
	}
}
