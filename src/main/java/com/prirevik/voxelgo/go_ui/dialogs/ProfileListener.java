/*
 * On tap, navigates to a personal-message chat with the member's user ID; this listener does not
 * close the menu.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ModalWindow;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

final class ProfileListener extends ClickTapListener {
	private PlayerGuildRow request;

	ProfileListener(ModalWindow menu, PlayerGuildRow request) {
		this.request = request;
	}

	@Override
	public final void onTap(InputEvent event) {
		UINavHelper.navigateToChatMessage(ChatChannel.PERSONAL_MESSAGE, request.playerRow.info.userID);
	}
}
