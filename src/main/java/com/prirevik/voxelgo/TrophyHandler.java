/*
 * Listener that passes the chat carried by an UpdateChatMessage to gameDataStore.updateChat;
 * nothing is queued on GameMain.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.UpdateChatMessage;

final class TrophyHandler implements MessageListener {
    private GameMain game;

    TrophyHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        UpdateChatMessage update = (UpdateChatMessage)message;
        // Only the chat field is read.
        this.game.gameDataStore.updateChat(update.chat);
    }
}
