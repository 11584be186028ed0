package com.prirevik.voxelgo;

import com.prirevik.net.core.Connection;
import com.prirevik.net.core.Message;
import com.prirevik.net.core.MessageListener;
import com.prirevik.voxelgo.network.messages.BlockedListMessage;

final class ProgressHandler2 implements MessageListener {
    private GameMain game;

    ProgressHandler2(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        BlockedListMessage blockedList = (BlockedListMessage)message;
        // The blocked list is only queued. No player or store state is touched.
        this.game.queueMessage(blockedList);
    }
}
