/*
 * A NullKeyEvent with no fields; reset leaves nothing to restore.
 */
package com.prirevik.voxelgo.game.events;

public class NoopAction extends NullKeyEvent {
    @Override
    public void reset() {}
}
