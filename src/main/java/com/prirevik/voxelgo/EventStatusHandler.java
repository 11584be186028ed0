/*
 * Listener that copies newNextStartTime from a CryptStartTimeUpdate into the cached crypt data, if
 * any, then clears pending messages of that class and queues the update.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.CryptStartTimeUpdate;

final class EventStatusHandler implements MessageListener {
    private GameMain game;

    EventStatusHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        CryptStartTimeUpdate update = (CryptStartTimeUpdate)message;
        // When cachedUpdate is null the new start time is kept only in the queued message.
        if(this.game.cachedUpdate != null) {
            this.game.cachedUpdate.nextStartTime = update.newNextStartTime;
        }

        this.game.removePendingMessages(CryptStartTimeUpdate.class);
        this.game.queueMessage(update);
    }
}
