/*
 * Message listener that ignores the content of the message it receives and calls flush on the
 * client's network whenever one arrives.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.MessageListener;
import com.prirevik.grunt.core.Message;

final class FlushHandler implements MessageListener {

	private GameMain client;

	FlushHandler(GameMain client) {
		this.client = client;
	}

	@Override
	public final void onReceive(com.prirevik.grunt.net.Connection connection, Message message) {
		this.client.network.flush();
	}
}
