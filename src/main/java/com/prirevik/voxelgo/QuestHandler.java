/*
 * Listener that casts each received message to StartCryptAttackResponse and passes it unchanged to
 * GameMain.queueMessage.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.StartCryptAttackResponse;

final class QuestHandler implements MessageListener {
    private GameMain game;

    QuestHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        // The cached crypt data is not touched; only the response is queued.
        StartCryptAttackResponse response = (StartCryptAttackResponse)message;
        this.game.queueMessage(response);
    }
}
