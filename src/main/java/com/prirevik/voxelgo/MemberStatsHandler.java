/*
 * Listener that records an ArenaDemotion on the arena state for its type, copying the unclaimed
 * demotion tier and division, then queues the message.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.ArenaDemotion;

final class MemberStatsHandler implements MessageListener {
    private GameMain game;

    MemberStatsHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        ArenaDemotion demotion = (ArenaDemotion)message;
        // Writes go to the arena chosen by demotion.type; the arena state and its data must be
        // non-null for that type.
        this.game.playerState.getArenaState(demotion.type).getData().unclaimedDemotionTier = demotion.unclaimedArenaDemotionTier;
        this.game.playerState.getArenaState(demotion.type).getData().unclaimedDemotionDivision = demotion.unclaimedArenaDemotionDivision;
        this.game.queueMessage(demotion);
    }
}
