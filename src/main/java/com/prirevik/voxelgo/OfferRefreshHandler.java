/*
 * Listener for GuildRankingsMessage. It applies the stats to PowerRankings and then posts a packet
 * event carrying the ranking type. The game passed to the constructor is not kept.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.combat.PowerRankings;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.network.messages.GuildRankingsMessage;

final class OfferRefreshHandler implements MessageListener {
    OfferRefreshHandler(GameMain game) {
    }

    public final void onReceive(Connection from, Message message) {
        GuildRankingsMessage ranking = (GuildRankingsMessage)message;
        PowerRankings.applyStatUpdate(ranking);
        // The flag is true here and false in OfferResponseHandler, so events from the two ranking
        // messages differ only by this flag.
        EventBus.post(EventFactory.newPacketEvent(ranking.rankType, true));
    }
}
