/*
 * Closes the owning dungeon start dialog when tapped, without sending any request; the dialog's
 * Skip button uses it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class DismissClickListener extends ClickTapListener {
	private DungeonStartDialog dialog;

	DismissClickListener(DungeonStartDialog dlg) { this.dialog = dlg; }

	@Override
	public final void onTap(InputEvent ev) { this.dialog.close(); }
}
