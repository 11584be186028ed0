/*
 * Runs on the application thread after a ping reply arrives. It estimates the server's current
 * time, resyncs the local clock and reports the change, then stores latency figures on the client.
 */
package com.prirevik.voxelgo;

import com.prirevik.voxelgo.network.messages.ClockChange;
import com.prirevik.voxelgo.network.messages.PingMessage;
import com.prirevik.voxelgo.localization.TimeUtil;

import java.util.concurrent.TimeUnit;

final class PingRunnable implements Runnable {
	private PingHandler outer;
	private long sentAt;
	private PingMessage pingMessage;

	PingRunnable(PingHandler outer, long l, PingMessage ping) {
		this.outer = outer;
		this.sentAt = l;
		this.pingMessage = ping;
	}

	@Override
	public final void run() {
		// The round trip is arrival time minus the timestamp echoed in the reply: arriving at
		// 10300 for a timestamp of 10000 gives 300 ms.
		long totalPing = this.sentAt - this.pingMessage.timestamp;
		// A negative round trip, one of 5 s or more, or a reply handled 5 s or more after arrival
		// skips the clock sync, but the fields at the end are still set.
		if (totalPing >= 0L && totalPing < TimeUnit.SECONDS.toMillis(5L)) {
			long timeSinceSent = System.currentTimeMillis() - this.sentAt;
			if (timeSinceSent < TimeUnit.SECONDS.toMillis(5L)) {
				// add half the round trip, counting less of it the longer the round trip took
				long serverCurrentTime = this.pingMessage.serverTime + timeSinceSent + (long) (0.5
						* totalPing * (1.0 - Math.min((double) totalPing / 2000.0, 1.0)));
				// A fixed 100 ms is then taken off. For example, serverTime 50000, 20 ms since
				// arrival and a 400 ms round trip give 50000 + 20 + 0.5 × 400 × 0.8 = 50180, then
				// 50080.
				long missedTime = 100L;
				serverCurrentTime -= missedTime;
				long newOffset = TimeUtil.syncClock(serverCurrentTime, this.outer.client.platformInfo.getSystemTime());
				ClockChange changeMessage = new ClockChange();
				changeMessage.clientTime = System.currentTimeMillis();
				changeMessage.deviceRunningTime = this.outer.client.platformInfo.getSystemTime();
				changeMessage.offsetDelta = newOffset;
				changeMessage.roundTrip = totalPing;
				changeMessage.serverDelay = this.pingMessage.serverDelay;
				changeMessage.serverTime = this.pingMessage.serverTime;
				changeMessage.source = "Ping";
				changeMessage.timeSinceReceived = timeSinceSent;
				this.outer.client.network.send(changeMessage);
			}
		}

		// Set on every reply: half the round trip less the server's reported delay, so (300 - 40)
		// / 2 = 130. maxPingMillis receives that delay and minPingMillis the current server time.
		this.outer.client.lastPingMillis = (totalPing - this.pingMessage.serverDelay) / 2L;
		this.outer.client.maxPingMillis = this.pingMessage.serverDelay;
		this.outer.client.minPingMillis = TimeUtil.serverNow();
	}
}
