/*
 * Handles GuildPerkUpgraded: writes the new influence and perk level into game.gameSession,
 * reports the guild change to GameHolder, queues the message, and posts a count event for the
 * guild influence currency when that currency has a nonzero id.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.dungeon.CurrencyIds;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.network.messages.GuildPerkUpgraded;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Map;

final class GuildInfoHandler implements MessageListener {
    private GameMain game;

    GuildInfoHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        GuildPerkUpgraded upgrade = (GuildPerkUpgraded)message;
        // Has no effect.
        (new String[1])[0] = "";
        // gameSession must already be set, as PlayerInfoHandler or SyncResponseTask do, or these
        // calls throw NullPointerException.
        this.game.gameSession.setInfluence(upgrade.influence);
        this.game.gameSession.setStat(upgrade.perk, upgrade.perkLevel);
        com.prirevik.voxelgo.GameHolder.onGuildChanged((GuildView) this.game.gameSession, (Map) null);
        this.game.queueMessage(upgrade);
        int currencyId = CurrencyIds.getCurrencyId(ResourceType.GUILD_INFLUENCE);
        // A currency id of 0 is treated as no currency, so no event is posted.
        if(currencyId != 0) {
            EventBus.post(EventFactory.newCountEvent(com.prirevik.voxelgo.GameHolder.game.getPlayer(), currencyId));
        }

    }

}
