package com.prirevik.voxelgo;

import com.prirevik.net.core.Connection;
import com.prirevik.net.core.Message;
import com.prirevik.net.core.MessageListener;
import com.prirevik.voxelgo.network.messages.ChatHistoryMessage;

final class RewardHandler2 implements MessageListener {
    private GameMain game;

    RewardHandler2(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        ChatHistoryMessage history = (ChatHistoryMessage)message;
        // The full chat history is handed to the data store. Nothing is queued.
        this.game.gameDataStore.setChatHistory(history);
    }
}
