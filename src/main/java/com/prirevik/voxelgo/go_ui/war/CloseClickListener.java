/*
 * Tap handler that dismisses the owning WarJoinPanel through onBackPressed; the join panel
 * attaches it to the join button only when the panel is unlocked.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class CloseClickListener extends ClickTapListener {

	private WarJoinPanel owner;

	CloseClickListener(WarJoinPanel warPanel) {
		this.owner = warPanel;
	}

	@Override
	public final void onTap(InputEvent inputEvent) {
		this.owner.onBackPressed();
	}
}
