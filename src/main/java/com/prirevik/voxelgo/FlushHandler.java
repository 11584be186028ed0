package com.prirevik.voxelgo;

import com.prirevik.grunt.net.MessageListener;
import com.prirevik.grunt.core.Message2;

/**
 * Flushes the client network whenever the server sends a flush message.
 */
final class FlushHandler implements MessageListener {

	private GameMain client;

	FlushHandler(GameMain client) {
		this.client = client;
	}

	@Override
	public final void onReceive(com.prirevik.grunt.net.Connection connection, Message2 message) {
		this.client.network.flush();
	}
}
