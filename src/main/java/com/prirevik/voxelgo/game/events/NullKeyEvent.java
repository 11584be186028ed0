package com.prirevik.voxelgo.game.events;

/**
 * Base for events whose key is always null, so only type subscribers receive them.
 */
public abstract class NullKeyEvent extends PooledEvent {
    @Override
    public final Object getKey() {
        return null;
    }
}
