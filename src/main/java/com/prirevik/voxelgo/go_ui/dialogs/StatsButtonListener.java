/*
 * On tap, opens a new StatModifiersPanel for the buff dialog's parent window, reached through
 * dialog.parent.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class StatsButtonListener extends ClickTapListener {

	private AddBuffDialog dialog;
	
	StatsButtonListener(AddBuffDialog dialog, CombatDebugWindow parent) {
		this.dialog = dialog;
	}

	@Override
	public final void onTap(InputEvent event) {
		new StatModifiersPanel(dialog.parent).show();
	}
}
