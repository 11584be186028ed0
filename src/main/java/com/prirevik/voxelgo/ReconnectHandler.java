package com.prirevik.voxelgo;

import com.prirevik.net.core.Connection;
import com.prirevik.net.core.Message;
import com.prirevik.net.core.MessageListener;

final class ReconnectHandler implements MessageListener {
    private GameMain game;

    ReconnectHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        // The message content is ignored. Any arrival reloads the chest limit.
        this.game.loadChestLimit();
    }
}
