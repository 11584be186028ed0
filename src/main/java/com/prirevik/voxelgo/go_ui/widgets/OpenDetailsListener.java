/*
 * On tap, opens an AccountLinkDialog for the panel's current user info and the manage-accounts
 * screen given at construction.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.AccountLinkDialog;
import com.prirevik.voxelgo.go_ui.dialogs.ManageAccountsScreen;

final class OpenDetailsListener extends ClickTapListener {
	private ManageAccountsScreen target;
	private PlayerInfoPanel panel;

	OpenDetailsListener(PlayerInfoPanel panel, ManageAccountsScreen t) {
		this.target = t;
		this.panel = panel;
	}

	@Override
	public void onTap(InputEvent event) {
		// panel.info is read when tapped, so the dialog reflects the latest updateInfo call.
		AccountLinkDialog dialog = new AccountLinkDialog(panel.info, target);
		dialog.open(true);
	}
}
