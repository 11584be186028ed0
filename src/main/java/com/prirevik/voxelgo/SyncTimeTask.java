/*
 * Timer task that, on each run, updates TimeUtil's clock from the platform's system time, reaching
 * the client through its BootHandler.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.utils.Timer;
import com.prirevik.voxelgo.localization.TimeUtil;

final class SyncTimeTask extends Timer.Task {
	private BootHandler parent;

	SyncTimeTask(BootHandler parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		TimeUtil.updateClock(this.parent.client.platformInfo.getSystemTime());
	}
}
