/*
 * Declares a single tick method that takes no arguments and returns nothing.
 */
package com.prirevik.voxelgo.game.dungeon;

public interface Tickable {
    void tick();
}
