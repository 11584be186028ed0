/*
 * Single-constant enum; its constructor takes an index and discards it.
 */
package com.prirevik.voxelgo.game.data.misc;

enum MerchantValueKind {
    VALUE(0);

    MerchantValueKind(int index) {}
}
