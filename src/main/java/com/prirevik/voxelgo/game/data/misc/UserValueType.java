/*
 * Single value column that UserValueStats uses as its cell handle; the index is discarded.
 */
package com.prirevik.voxelgo.game.data.misc;

enum UserValueType {
    VALUE(0);

    UserValueType(int index) {}
}
