/*
 * Listener that casts each received message to ArenaInfo and hands it unchanged to
 * GameMain.queueMessage.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.ArenaInfo;

final class FriendHandler implements MessageListener {
    private GameMain game;

    FriendHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        // Any other message type fails this cast with ClassCastException.
        ArenaInfo info = (ArenaInfo)message;
        this.game.queueMessage(info);
    }
}
