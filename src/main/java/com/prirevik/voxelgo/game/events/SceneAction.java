/*
 * A SceneHolderAction fixed to Arena; reset only runs the parent's reset.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.Arena;

public class SceneAction extends SceneHolderAction<Arena> {
    @Override
    public void reset() {
        super.reset();
    }
}
