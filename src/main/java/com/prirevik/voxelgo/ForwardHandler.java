/*
 * Listener that casts each received message to ExtendedGuildInfoMessage and hands it unchanged to
 * GameMain.queueMessage.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfoMessage;

final class ForwardHandler implements MessageListener {
    private GameMain game;

    ForwardHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        // Unlike the crypt handlers, no pending messages of this class are removed before
        // queueing.
        ExtendedGuildInfoMessage info = (ExtendedGuildInfoMessage)message;
        this.game.queueMessage(info);
    }
}
