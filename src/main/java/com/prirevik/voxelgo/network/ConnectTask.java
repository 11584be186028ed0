/*
 * Replaces a NetworkClient's connection. Any existing connection is closed, and a new one is built
 * from the client's host, port and network executor, with ZlibCodec and keep-alive, and then
 * opened. Success is reported through ConnectionListener, which queues onOpened on the network
 * executor. A ConnectionException is logged, stored in owner.lastError, and onFailed is queued on
 * that same executor.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.ConnectionBuilder;
import com.prirevik.grunt.net.ConnectionException;
import com.prirevik.voxelgo.network.messages.MessageFactory;

final class ConnectTask implements Runnable {
    final NetworkClient owner;
    final Runnable onOpened;
    private Runnable onFailed;

    ConnectTask(NetworkClient owner, Runnable onOpened, Runnable onFailed) {
        this.owner = owner;
        this.onOpened = onOpened;
        this.onFailed = onFailed;
    }

    @Override
    public final void run() {
        try {
            // The old connection is closed before owner.connection is overwritten below, so it is
            // not left open with nothing referring to it.
            if (this.owner.connection != null) {
                this.owner.connection.close();
            }

            ConnectionListener listener = new ConnectionListener(this);
            ConnectionBuilder builder = new ConnectionBuilder(MessageFactory.getInstance());
            builder = builder.host(this.owner.host.get());
            builder = builder.port(this.owner.port.get());
            builder = builder.executor(this.owner.networkExecutor);
            builder = builder.connectTimeout(10000);
            builder = builder.readTimeout(0);
            builder = builder.keepAlive(true);
            builder = builder.codec(ZlibCodec.class);
            builder = builder.listener(listener);
            // The connection is stored before open(), so if open() throws, owner.connection
            // already refers to the new, unopened connection.
            this.owner.connection = builder.build();
            this.owner.connection.open();
        } catch (ConnectionException e) {
            Gdx.app.error(NetworkClient.LOG_TAG, "Problem opening connection to " + this.owner.host + ":" + this.owner.port, e);
            this.owner.lastError.set(e);
            this.owner.networkExecutor.execute(this.onFailed);
        }

    }
}
