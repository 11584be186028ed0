/*
 * A PooledEvent with no state whose getKey always returns null.
 */
package com.prirevik.voxelgo.game.events;

public class NullAction extends PooledEvent {
    @Override
    public void reset() {}
    
    @Override
    public final Object getKey() {
        return null;
    }
}
