/*
 * Listener that sets the influence from a GuildInfluenceDiff on game.gameSession and queues the
 * diff.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.GuildInfluenceDiff;

final class StateUpdateHandler implements MessageListener {
    private GameMain game;

    StateUpdateHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        GuildInfluenceDiff diff = (GuildInfluenceDiff)message;
        // Has no effect.
        (new String[1])[0] = "";
        // gameSession must already be assigned, as PlayerInfoHandler does, or this throws
        // NullPointerException.
        this.game.gameSession.setInfluence(diff.influence);
        this.game.queueMessage(diff);
    }

}
