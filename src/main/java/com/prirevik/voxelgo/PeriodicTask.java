/*
 * Timer task that asks the client to send a ping on each run.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.utils.Timer;

final class PeriodicTask extends Timer.Task {

	private GameMain client;

	PeriodicTask(GameMain client) {
		this.client = client;
	}

	@Override
	public final void run() {
		this.client.sendPing();
	}
}
