/*
 * Pooled event that carries no key and no payload, so reset has nothing to clear.
 */
package com.prirevik.voxelgo.game.events;

public class EmptyEvent extends NullKeyEvent {
    @Override
    public void reset() {
        // noop
    }
}
