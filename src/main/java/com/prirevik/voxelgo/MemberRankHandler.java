/*
 * Listener that records an ArenaPromotion on the arena state for the promotion's type, copying its
 * unclaimed tier and division, then queues the message.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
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
        // Both fields go to the arena selected by promotion.type; getArenaState must return
        // non-null data for that type.
        this.game.playerState.getArenaState(promotion.type).getData().unclaimedPromotionTier = promotion.unclaimedPromotionTier;
        this.game.playerState.getArenaState(promotion.type).getData().unclaimedPromotionDivision = promotion.unclaimedPromotionDivision;
        this.game.queueMessage(promotion);
    }
}
