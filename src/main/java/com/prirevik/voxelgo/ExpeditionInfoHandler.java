/*
 * Listener that stores a GetExpeditionResponse into game state, writing expeditionId into the
 * profile's updatedAt and currentExpedition into game.serverState, then queues the response.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.GetExpeditionResponse;

final class ExpeditionInfoHandler implements MessageListener {
    private GameMain game;

    ExpeditionInfoHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        GetExpeditionResponse response = (GetExpeditionResponse)message;
        // State is written before queueing, so it is already updated when the response enters the
        // queue.
        this.game.playerState.getProfileData().updatedAt = response.expeditionId;
        this.game.serverState = response.currentExpedition;
        this.game.queueMessage(response);
    }
}
