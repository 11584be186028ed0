/*
 * Single value column that GoldDropStats uses as its cell handle; the index is discarded.
 */
package com.prirevik.voxelgo.game.data.misc;

enum GoldDropValueKind {
    VALUE(0);

    GoldDropValueKind(int index) {}
}
