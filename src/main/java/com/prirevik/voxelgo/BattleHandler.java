/*
 * Listener that hands each received PmThread message to gameDataStore.updatePmThread; nothing is
 * queued on GameMain.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.PmThread;

final class BattleHandler implements MessageListener {
    private GameMain game;

    BattleHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        // The cast assumes only PmThread messages reach this listener; any other type throws
        // ClassCastException.
        PmThread thread = (PmThread)message;
        this.game.gameDataStore.updatePmThread(thread);
    }

}
