/*
 * On tap, shows the action-unavailable notice as an error message on the current screen and does
 * nothing else.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ModalWindow;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class ReportMessageListener extends ClickTapListener {

	ReportMessageListener(ModalWindow menu) {
	}

	@Override
	public final void onTap(InputEvent event) {
		com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.actionUnavailableNotice);
	}

}
