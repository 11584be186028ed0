/*
 * Runnable that makes the client show its error prompt when run.
 */
package com.prirevik.voxelgo;

final class ResumeRunnable implements Runnable {

	private GameMain client;

	ResumeRunnable(GameMain client) {
		this.client = client;
	}

	@Override
	public final void run() {
		this.client.showErrorPrompt();
	}
}
