package com.prirevik.voxelgo;

import com.prirevik.net.core.Connection;
import com.prirevik.net.core.Message;
import com.prirevik.net.core.MessageListener;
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
        // This message is queued before pending GuildCheckinInfo messages are removed. Other
        // handlers here remove first and then queue.
        this.game.queueMessage(info);
        this.game.removePendingMessages(GuildCheckinInfo.class);
    }
}
