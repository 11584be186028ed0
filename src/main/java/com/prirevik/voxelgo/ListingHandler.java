/*
 * Listener for GuildCheckinInfo that removes pending messages of that class from GameMain and then
 * queues the new one, changing no other state.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.GuildCheckinInfo;

final class ListingHandler implements MessageListener {
    private GameMain game;

    ListingHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        GuildCheckinInfo info = (GuildCheckinInfo)message;
        // Removal runs before this message is queued.
        this.game.removePendingMessages(GuildCheckinInfo.class);
        this.game.queueMessage(info);
    }
}
