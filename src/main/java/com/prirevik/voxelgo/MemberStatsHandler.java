package com.prirevik.voxelgo;

import com.prirevik.net.core.Connection;
import com.prirevik.net.core.Message;
import com.prirevik.net.core.MessageListener;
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
        // Only the demotion fields receive the unclaimed values. Tier and division are left as
        // they are, and the message is queued afterwards.
        this.game.playerState.getArenaEntry(demotion.type).getArenaData().demotionTier = demotion.unclaimedArenaDemotionTier;
        this.game.playerState.getArenaEntry(demotion.type).getArenaData().demotionDivision = demotion.unclaimedArenaDemotionDivision;
        this.game.queueMessage(demotion);
    }
}
