package com.prirevik.voxelgo;

import com.prirevik.net.core.Connection;
import com.prirevik.net.core.Message;
import com.prirevik.net.core.MessageListener;
import com.prirevik.voxelgo.network.messages.ArenaUpdate;

final class ChatHandler implements MessageListener {
    private GameMain game;

    ChatHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        ArenaUpdate update = (ArenaUpdate)message;
        // The arena update is only queued. Player state stays unchanged.
        this.game.queueMessage(update);
    }
}
