/*
 * Opens a new SkillListPanel with a prompt, passing the debug window both as parent and as the
 * extra window argument.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class OpenQueueSkillDialogListener extends ChangeListener {

	private CombatDebugWindow panel;
	
	OpenQueueSkillDialogListener(CombatDebugWindow panel) {
		this.panel = panel;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		new SkillListPanel(panel, "Choose a skill to queue", panel).show();
	}
}
