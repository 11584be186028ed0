/*
 * Holds a scene of an Arena type and uses it as the event key, so the key is null until a subclass
 * sets the scene and again after reset.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.Arena;

public abstract class SceneHolderAction<SceneType extends Arena> extends PooledEvent {
    protected SceneType scene;
    
    @Override
    public final Object getKey() {
        return this.scene;
    }
    
    @Override
    public void reset() {
        this.scene = null;
    }
}
