/*
 * On tap, asks for confirmation before acting on a member, showing a confirm dialog for the
 * member's user ID whose result goes to a ContextMenuCallback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ModalWindow;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

final class ContextMenuListener extends ClickTapListener {
	/**
	 * Package-visible so ContextMenuCallback can close the menu and reach the callback after
	 * confirmation.
	 */
	final ModalWindow menu;
	private PlayerGuildRow request;
	final ChatActionCallback callback;

	ContextMenuListener(ModalWindow menu, PlayerGuildRow request, ChatActionCallback callback) {
		this.menu = menu;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public final void onTap(InputEvent event) {
		new ConfirmDialog(this.request.playerRow.info.userID, new ContextMenuCallback(this)).show();
	}
}
