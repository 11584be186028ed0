package com.prirevik.voxelgo;

import com.prirevik.net.core.Connection;
import com.prirevik.net.core.Message;
import com.prirevik.net.core.MessageListener;
import com.prirevik.voxelgo.network.messages.ArenaPromotion;

final class MemberRankHandler implements MessageListener {
    private GameMain game;

    MemberRankHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        ArenaPromotion promotion = (ArenaPromotion)message;
        // Tier and division take the unclaimed promotion values before queueing. Both writes look
        // up the entry for promotion.type.
        this.game.playerState.getArenaEntry(promotion.type).getArenaData().tier = promotion.unclaimedPromotionTier;
        this.game.playerState.getArenaEntry(promotion.type).getArenaData().division = promotion.unclaimedPromotionDivision;
        this.game.queueMessage(promotion);
    }
}
