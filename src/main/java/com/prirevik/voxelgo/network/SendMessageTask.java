/*
 * Sends one message on the owner's current connection. On ConnectionException it logs the error,
 * appends the message to the tail of pendingMessages so a later flush can resend it, and reports
 * the connection as closed through NetworkClient.onConnectionClosed.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.ConnectionException;
import com.prirevik.grunt.core.Message;

final class SendMessageTask implements Runnable {
    private NetworkClient owner;
    private Message message;

    SendMessageTask(NetworkClient owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            this.owner.getConnection().send(this.message);
        } catch (ConnectionException e) {
            Gdx.app.error(NetworkClient.LOG_TAG, "Problem sending message to game server", e);
            this.owner.pendingMessages.add(this.message);
            NetworkClient.onConnectionClosed(this.owner);
        }

    }
}
