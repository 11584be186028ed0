/*
 * Handles a tap on a member's menu entry: passes the member's user ID to the optional chat
 * callback through onAccept, sends a promote-to-officer request carrying the client's guild role,
 * then closes the menu.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ModalWindow;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.PromoteToOfficer;

final class AcceptRequestListener extends ClickTapListener {
	private ModalWindow menu;
	private ChatActionCallback callback;
	private PlayerGuildRow request;
	private GuildRole guildId;

	AcceptRequestListener(ModalWindow menu, ChatActionCallback callback, PlayerGuildRow request, GuildRole guildId) {
		this.menu = menu;
		this.callback = callback;
		this.request = request;
		this.guildId = guildId;
	}

	@Override
	public final void onTap(InputEvent event) {
		// The callback is optional; the request and the menu close happen whether or not it is
		// set.
		if (this.callback != null) {
			this.callback.onAccept(this.request.playerRow.info.userID);
		}
		PromoteToOfficer message = new PromoteToOfficer();
		message.userToPromote = this.request.playerRow.info.userID;
		// The role captured at construction is sent, not one read at tap time.
		message.currentClientRole = this.guildId;
		com.prirevik.voxelgo.GameHolder.game.getNetwork().send(message);
		this.menu.close();
	}
}
