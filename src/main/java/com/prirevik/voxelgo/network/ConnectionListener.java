/*
 * Relays state changes for one ConnectTask's connection. On open it logs the client's host and
 * port, then queues the task's onOpened callback on the owner's network executor. On close it logs
 * and passes the owner to NetworkClient.onConnectionClosed.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.ConnectionStateListener;

final class ConnectionListener implements ConnectionStateListener {
    private ConnectTask opener;

    ConnectionListener(ConnectTask opener) {
        this.opener = opener;
    }

    @Override
    public final void onOpened() {
        Gdx.app.log(NetworkClient.LOG_TAG, "Connection to " + this.opener.owner.host + ":" + this.opener.owner.port + " opened");
        this.opener.owner.networkExecutor.execute(this.opener.onOpened);
    }

    @Override
    public final void onClosed() {
        Gdx.app.log(NetworkClient.LOG_TAG, "Connection to " + this.opener.owner.host + ":" + this.opener.owner.port + " closed");
        NetworkClient.onConnectionClosed(this.opener.owner);
    }
}
