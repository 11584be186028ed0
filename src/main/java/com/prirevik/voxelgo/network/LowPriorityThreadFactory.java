/*
 * Creates threads at priority 1, the lowest Java allows. Each thread runs its task inside
 * ThreadTaskWrapper, so any Exception the task throws is logged.
 */
package com.prirevik.voxelgo.network;

import java.util.concurrent.ThreadFactory;

final class LowPriorityThreadFactory implements ThreadFactory {
    LowPriorityThreadFactory(NetworkClient client) {}

    @Override
    public final Thread newThread(Runnable task) {
        Thread thread = new Thread(new ThreadTaskWrapper(this, task));
        thread.setPriority(1);
        return thread;
    }
}
