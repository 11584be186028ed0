/*
 * Clears owner.pendingTask, then drains owner.pendingMessages in order, sending each message on
 * the owner's current connection. It returns as soon as a poll finds the queue empty.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.ConnectionException;
import com.prirevik.grunt.core.Message;

import java.util.Iterator;
import java.util.LinkedList;

final class FlushQueueTask implements Runnable {
    private NetworkClient owner;

    FlushQueueTask(NetworkClient owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.pendingTask.set(null);

        while(true) {
            Message message = this.owner.pendingMessages.poll();
            if(message == null) {
                return;
            }

            try {
                this.owner.getConnection().send(message);
            } catch (ConnectionException e) {
                Gdx.app.error(NetworkClient.LOG_TAG, "Problem sending message to game server", e);
                LinkedList unsent = new LinkedList();
                unsent.add(message);

                while(true) {
                    Message next = this.owner.pendingMessages.poll();
                    if(next == null) {
                        Iterator iter = unsent.iterator();

                        while(iter.hasNext()) {
                            Message queued = (Message)iter.next();
                            this.owner.pendingMessages.add(queued);
                        }

                        this.owner.lastError.set(e);
                        this.owner.networkExecutor.execute(this.owner.failureHandler);
                        return;
                    }

                    unsent.add(next);
                }
            }
        }
    }
}
