/*
 * Key enum with one constant, DEPTH_RANGE, built with the number 0.
 */
package com.prirevik.voxelgo.game.data.dungeon;

/* package */ enum DungeonDepthKey {
    DEPTH_RANGE(0);

    DungeonDepthKey(int value) {
    }
}
