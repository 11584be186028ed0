/*
 * Runs the wrapped task and logs any Exception it throws under the network log tag, so the
 * exception does not propagate to the executor thread; the factory argument is not kept.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;

final class ExecutorTaskWrapper implements Runnable {
    private Runnable task;

    ExecutorTaskWrapper(NetworkThreadFactory factory, Runnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Exception e) {
            Gdx.app.error(NetworkClient.LOG_TAG, "Problem in Executor Thread", e);
        }

    }
}
