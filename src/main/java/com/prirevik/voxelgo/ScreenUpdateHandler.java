/*
 * Sends a server list of existing accounts to the account-management screen, updating the screen
 * if it is already showing or else opening a new one. Before the UI is ready, the message is
 * stored as the client's pendingNotice instead.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.MessageListener;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.go_ui.dialogs.ManageAccountsMode;
import com.prirevik.voxelgo.go_ui.dialogs.ManageAccountsScreen;
import com.prirevik.voxelgo.network.messages.ExistingUserInfos;

final class ScreenUpdateHandler implements MessageListener {
	private GameMain client;

	ScreenUpdateHandler(GameMain client) {
		this.client = client;
	}

	@Override
	public final void onReceive(com.prirevik.grunt.net.Connection connection, Message message) {
		ExistingUserInfos accountsMessage = (ExistingUserInfos) message;
		if (this.client.uiReady) {
			int startFrame = ManageAccountsMode.DEFAULT;
			if (accountsMessage.userInitiated) {
				startFrame = ManageAccountsMode.USER_INITIATED;
			}

			// Checked after userInitiated, so FOUND_AT_BOOT wins when both flags are set, and
			// DEFAULT stays only when neither is.
			if (accountsMessage.foundAtBoot) {
				startFrame = ManageAccountsMode.FOUND_AT_BOOT;
			}

			if (this.client.screenManager.getCurrentScreen() instanceof ManageAccountsScreen) {
				((ManageAccountsScreen) this.client.screenManager.getCurrentScreen()).setAccounts(accountsMessage, startFrame);
			}
			else {
				this.client.screenManager.showScreen(new ManageAccountsScreen(accountsMessage, startFrame));
			}

		}
		else {
			this.client.pendingNotice = accountsMessage;
		}
	}
}
