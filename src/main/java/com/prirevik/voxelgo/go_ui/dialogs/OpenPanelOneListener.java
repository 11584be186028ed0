/*
 * Closes the debug window with result code 1, where the unit-action listeners here close with 2.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class OpenPanelOneListener extends ChangeListener {

	private CombatDebugWindow panel;
	
	OpenPanelOneListener(CombatDebugWindow panel) {
		this.panel = panel;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		panel.closeWithResult(1, true);
	}
}
