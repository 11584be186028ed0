/*
 * Closes the debug window with result code 2, the same code used after each unit action, without
 * touching any unit.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class OpenPanelTwoListener extends ChangeListener {

	private CombatDebugWindow panel;
	
	OpenPanelTwoListener(CombatDebugWindow panel) {
		this.panel = panel;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		panel.closeWithResult(2, true);
	}
}
