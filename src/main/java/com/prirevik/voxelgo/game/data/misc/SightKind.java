/*
 * Single-constant enum; its constructor takes an index and discards it.
 */
package com.prirevik.voxelgo.game.data.misc;

enum SightKind {
    SIGHT(0);

    SightKind(int index) {}
}
