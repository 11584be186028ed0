/*
 * On tap, removes the member as a friend when mute is true and adds them when it is false, using
 * the member's user ID, then closes the menu.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ModalWindow;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

final class MuteListener extends ClickTapListener {
	private ModalWindow menu;
	private boolean mute;
	private PlayerGuildRow request;

	MuteListener(ModalWindow menu, boolean mute, PlayerGuildRow request) {
		this.menu = menu;
		this.mute = mute;
		this.request = request;
	}

	@Override
	public final void onTap(InputEvent event) {
		// The flag is fixed at construction, so a new listener is needed to perform the other
		// action.
		if (mute) {
			ServerRequests.removeFriend(this.request.playerRow.info.userID);
		} else {
			ServerRequests.addFriend(this.request.playerRow.info.userID);
		}
		this.menu.close();
	}
}
