/*
 * Loads server stat data into StatsRegistry only when the message's shardId equals the player's
 * getBonusCount value, the same value ResyncHandler passes to EventManager. Messages for any other
 * value are ignored.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.MessageListener;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.game.data.StatsRegistry;
import com.prirevik.voxelgo.network.messages.UpdateStats;

final class StatsUpdateHandler implements MessageListener {

	private GameMain client;

	StatsUpdateHandler(GameMain client) {
		this.client = client;
	}

	@Override
	public final void onReceive(com.prirevik.grunt.net.Connection connection, Message message) {
		UpdateStats statsMessage = (UpdateStats) message;
		if (statsMessage.shardId == this.client.playerState.getBonusCount()) {
			StatsRegistry.loadAll(statsMessage.shardId, statsMessage.statData, statsMessage.statVersions);
		}
	}
}
