/*
 * Key enum with one constant, X, built with the number 0.
 */
package com.prirevik.voxelgo.game.data.dungeon;

/* package */ enum DungeonSlotKey {
    X(0);

    DungeonSlotKey(int value) {
    }
}
