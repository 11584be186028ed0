/*
 * Listener that forwards each received BlockedListMessage to GameMain.queueMessage without
 * touching any other game state.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.BlockedListMessage;

final class BlockedListHandler implements MessageListener {
    private GameMain game;

    BlockedListHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        // A message of another type fails this cast with ClassCastException before anything is
        // queued.
        BlockedListMessage blockedList = (BlockedListMessage)message;
        this.game.queueMessage(blockedList);
    }
}
