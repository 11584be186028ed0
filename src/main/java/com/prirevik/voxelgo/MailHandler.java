/*
 * Listener that casts each received message to StartBattleArenaResponse and passes it unchanged to
 * GameMain.queueMessage.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.StartBattleArenaResponse;

final class MailHandler implements MessageListener {
    private GameMain game;

    MailHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        // No state is updated and no pending messages are cleared before queueing.
        StartBattleArenaResponse response = (StartBattleArenaResponse)message;
        this.game.queueMessage(response);
    }
}
