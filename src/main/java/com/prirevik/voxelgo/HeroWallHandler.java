/*
 * Listener that passes each received HeroWall message to gameDataStore.setChatHistory; nothing is
 * queued on GameMain.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.HeroWall;

final class HeroWallHandler implements MessageListener {
    private GameMain game;

    HeroWallHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        // The whole message object, not a field of it, is what setChatHistory receives.
        HeroWall history = (HeroWall)message;
        this.game.gameDataStore.setChatHistory(history);
    }
}
