/*
 * Handles a tap on a member's menu entry: passes the member's user ID to the optional callback
 * through onBlock, sends a demote-from-officer request carrying the client's guild role, then
 * closes the menu.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ModalWindow;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.DemoteFromOfficerMessage;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

final class DeclineRequestListener extends ClickTapListener {
	private ModalWindow menu;
	private ChatActionCallback callback;
	private PlayerGuildRow request;
	private GuildRole guildId;

	DeclineRequestListener(ModalWindow menu, ChatActionCallback callback, PlayerGuildRow request, GuildRole guildId) {
		this.menu = menu;
		this.callback = callback;
		this.request = request;
		this.guildId = guildId;
	}

	@Override
	public final void onTap(InputEvent event) {
		if (this.callback != null) {
			this.callback.onBlock(this.request.playerRow.info.userID);
		}
		DemoteFromOfficerMessage message = new DemoteFromOfficerMessage();
		message.userToDemote = this.request.playerRow.info.userID;
		// Uses the role captured at construction, not one read at tap time.
		message.currentClientRole = this.guildId;
		com.prirevik.voxelgo.GameHolder.game.getNetwork().send(message);
		this.menu.close();
	}
}
