/*
 * Single-constant enum; its constructor takes an index and discards it.
 */
package com.prirevik.voxelgo.game.data.misc;

enum PointsKind {
    POINTS(0);

    PointsKind(int index) {}
}
