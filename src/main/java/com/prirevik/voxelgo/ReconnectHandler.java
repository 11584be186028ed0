/*
 * Listener that ignores the received message and connection and calls game.loadChestLimit each
 * time a message arrives.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;

final class ReconnectHandler implements MessageListener {
    private GameMain game;

    ReconnectHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        this.game.loadChestLimit();
    }
}
