/*
 * Single-constant enum; its constructor takes an index and discards it.
 */
package com.prirevik.voxelgo.game.data.misc;

enum ValueKind {
    VALUE(0);

    ValueKind(int index) {}
}
