/*
 * Creates minimum-priority threads for NetworkClient's send executor, wrapping each task in an
 * ExecutorTaskWrapper; the client passed in is not kept.
 */
package com.prirevik.voxelgo.network;

import java.util.concurrent.ThreadFactory;

final class NetworkThreadFactory implements ThreadFactory {

    NetworkThreadFactory(NetworkClient client) {
        
    }
    
    @Override
    public final Thread newThread(Runnable r) {
        Runnable safe = new ExecutorTaskWrapper(this, r);
        Thread t = new Thread(safe);
        t.setPriority(Thread.MIN_PRIORITY);
        return t;
    }
}
