/*
 * Listener that builds a new GuildView from a received GuildInfo, stores it as game.gameSession,
 * and queues the GuildInfo.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.network.messages.GuildInfo;

final class PlayerInfoHandler implements MessageListener {
    private GameMain game;

    PlayerInfoHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        GuildInfo info = (GuildInfo)message;
        // The previous session object is replaced, so later influence and perk updates apply to
        // this new view.
        this.game.gameSession = new GuildView(info);
        this.game.queueMessage(info);
    }
}
