/*
 * Receives the ServerList reply and hands it to AccountRefreshTask on the libGDX render thread
 * through postRunnable. It then unregisters itself, so later ServerList replies to that message
 * are not handled here.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.GetServers1Message;
import com.prirevik.voxelgo.network.messages.ServerList;

final class DebugMessageListener implements MessageListener {
    final DebugAccountDialog owner;
    private GetServers1Message registry;

    DebugMessageListener(DebugAccountDialog owner, GetServers1Message registry) {
        this.owner = owner;
        this.registry = registry;
    }

    public final void onReceive(Connection connection, Message message) {
        // The cast holds because the listener is registered only for ServerList.
        ServerList serverList = (ServerList) message;
        Gdx.app.postRunnable(new AccountRefreshTask(this, serverList));
        this.registry.removeResponseListener(serverList.getClass());
    }
}
