/*
 * Tap handler that only closes the owning WarSummaryPanel; unlike the join confirm handler, it
 * sends no server request before closing.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class RefreshClickListener extends ClickTapListener {

	private WarSummaryPanel owner;

	RefreshClickListener(WarSummaryPanel warSummaryPanel) {
		this.owner = warSummaryPanel;
	}

	@Override
	public final void onTap(InputEvent inputEvent) {
		this.owner.close();
	}
}
