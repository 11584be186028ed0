/*
 * Listener that casts each received message to ArenaUpdate and passes it unchanged to
 * GameMain.queueMessage.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.ArenaUpdate;

final class ChatHandler implements MessageListener {
    private GameMain game;

    ChatHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        // The connection argument is not used; only the message is read.
        ArenaUpdate update = (ArenaUpdate)message;
        this.game.queueMessage(update);
    }
}
