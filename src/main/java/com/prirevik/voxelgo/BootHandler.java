/*
 * Handles the server's boot message by syncing the local clock to the server time and reporting
 * the resulting offset in a clock-change message. It then starts a repeating SyncTimeTask and,
 * last, hands the boot data to the client.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.MessageListener;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.ClockChange;
import com.prirevik.voxelgo.localization.TimeUtil;

final class BootHandler implements MessageListener {
	final GameMain client;

	BootHandler(GameMain client) {
		this.client = client;
	}

	@Override
	public final void onReceive(com.prirevik.grunt.net.Connection connection, Message message) {
		BootData receivedMessage = (BootData) message;
		// The offset is worked out from the platform's system time, not System.currentTimeMillis,
		// while the report below carries both readings.
		long newOffset = TimeUtil.syncClock(receivedMessage.serverTime, client.platformInfo.getSystemTime());
		ClockChange changeMessage = new ClockChange();
		changeMessage.clientTime = System.currentTimeMillis();
		changeMessage.deviceRunningTime = client.platformInfo.getSystemTime();
		changeMessage.offsetDelta = newOffset;
		changeMessage.serverTime = receivedMessage.serverTime;
		changeMessage.source = "Boot";
		client.network.send(changeMessage);
		UiHelper.runWithDuration(new SyncTimeTask(this), 60.0f, 60.0f);
		// Runs only after the clock has been synced and reported, so client handling of the boot
		// data sees the new offset.
		this.client.handleBootData(receivedMessage);
	}
}
