/*
 * Listener that deletes from gameDataStore the chat message whose id a RemoveChatMessage carries;
 * nothing is queued on GameMain.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.RemoveChatMessage;

final class ReleaseHandler implements MessageListener {
    private GameMain game;

    ReleaseHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        RemoveChatMessage removal = (RemoveChatMessage)message;
        // Only chatID is read from the message.
        this.game.gameDataStore.removeMessage(removal.chatID);
    }
}
