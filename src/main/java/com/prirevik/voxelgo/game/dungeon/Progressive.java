/*
 * Exposes one float fraction, the only value that Observable listeners provide.
 */
package com.prirevik.voxelgo.game.dungeon;

public interface Progressive {
    float getFraction();
}
