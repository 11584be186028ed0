/*
 * Single-constant enum; its constructor takes an index and discards it.
 */
package com.prirevik.voxelgo.game.data.misc;

enum CostKind {
    COST(0);

    CostKind(int index) {}
}
