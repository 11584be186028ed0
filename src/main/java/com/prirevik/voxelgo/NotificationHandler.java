/*
 * Shows the text of a server notification as an error message on whichever screen the screen
 * manager reports as current.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.MessageListener;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.network.messages.NotificationMessage;

final class NotificationHandler implements MessageListener {
	private GameMain client;

	NotificationHandler(GameMain client) {
		this.client = client;
	}

	@Override
	public final void onReceive(com.prirevik.grunt.net.Connection connection, Message message) {
		NotificationMessage uiMessage = (NotificationMessage) message;
		// The displayString is passed on as received, with no formatting or lookup done here.
		this.client.getScreenManager().getCurrentScreen().showErrorMessage(uiMessage.displayString);
	}
}
