/*
 * Listener for UserGuildUpdate messages that does no work on the receiving thread. It wraps each
 * update in a SyncResponseTask and posts it to libGDX, which runs it on the render thread.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.UserGuildUpdate;

final class MainThreadHandler implements MessageListener {
    final GameMain game;

    MainThreadHandler(GameMain game) {
        this.game = game;
    }

    public final void onReceive(Connection from, Message message) {
        UserGuildUpdate update = (UserGuildUpdate)message;
        Gdx.app.postRunnable(new SyncResponseTask(this, update));
    }
}
