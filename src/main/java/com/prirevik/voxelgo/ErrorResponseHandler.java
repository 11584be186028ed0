/*
 * Network listener that casts each incoming message to PossibleChestDrops. It passes the same
 * object to the game twice, first to applyPushRegistration and then to queueMessage.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.PossibleChestDrops;

final class ErrorResponseHandler implements MessageListener {
    private GameMain game;

    ErrorResponseHandler(GameMain game) {
        this.game = game;
    }

    public final void onReceive(Connection from, Message message) {
        PossibleChestDrops drops = (PossibleChestDrops)message;
        this.game.applyPushRegistration(drops);
        this.game.queueMessage(drops);
    }
}
