/*
 * Receives a ping reply and records its arrival time on the spot. Clock syncing is left to a
 * PingRunnable posted to the libGDX application thread.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.network.messages.PingMessage;

final class PingHandler implements MessageListener {
	final GameMain client;

	PingHandler(GameMain client) {
		this.client = client;
	}

	@Override
	public final void onReceive(com.prirevik.grunt.net.Connection connection, Message message) {
		PingMessage ping = (PingMessage) message;
		// Read before posting, so the wait before the runnable runs is not counted in the round
		// trip and is measured on its own there.
		long l = System.currentTimeMillis();
		Gdx.app.postRunnable(new PingRunnable(this, l, ping));
	}
}
