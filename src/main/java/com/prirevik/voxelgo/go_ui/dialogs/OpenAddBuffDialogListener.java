/*
 * Opens a new AddBuffDialog with a prompt, passing the debug window both as parent and as the
 * window to close, so confirming a buff closes both.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class OpenAddBuffDialogListener extends ChangeListener {

	private CombatDebugWindow panel;
	
	OpenAddBuffDialogListener(CombatDebugWindow panel) {
		this.panel = panel;
	}

	
	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		new AddBuffDialog(panel, "Choose a buff to add", panel).show();
	}
	
}
