/*
 * Single-constant enum; its constructor takes an index and discards it.
 */
package com.prirevik.voxelgo.game.data.misc;

enum ChanceKind {
    CHANCE(0);

    ChanceKind(int index) {}
}
