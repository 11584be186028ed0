/*
 * Listener that makes a received CryptData the new game.cachedUpdate, which the crypt handlers in
 * this package patch, then clears pending CryptData messages and queues it.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.CryptData;

final class GuildDataHandler implements MessageListener {
    private GameMain game;

    GuildDataHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        CryptData data = (CryptData)message;
        // The old cached object is dropped, not merged.
        this.game.cachedUpdate = data;
        this.game.removePendingMessages(CryptData.class);
        this.game.queueMessage(data);
    }

}
