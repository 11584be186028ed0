/*
 * Listener for PlayerRankings messages. It applies them to PowerRankings through
 * applyRankingsUpdate, then posts a packet event with the ranking type and the flag false. The
 * constructor ignores the game.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.combat.PowerRankings;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.network.messages.PlayerRankings;

final class OfferResponseHandler implements MessageListener {
    OfferResponseHandler(GameMain game) {
    }

    public final void onReceive(Connection from, Message message) {
        PlayerRankings ranking = (PlayerRankings)message;
        PowerRankings.applyRankingsUpdate(ranking);
        EventBus.post(EventFactory.newPacketEvent(ranking.rankType, false));
    }
}
