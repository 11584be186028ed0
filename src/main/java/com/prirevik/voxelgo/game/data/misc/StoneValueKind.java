/*
 * Single-constant enum; its constructor takes an index and discards it.
 */
package com.prirevik.voxelgo.game.data.misc;

enum StoneValueKind {
    STONE_VALUE(0);

    StoneValueKind(int index) {}
}
