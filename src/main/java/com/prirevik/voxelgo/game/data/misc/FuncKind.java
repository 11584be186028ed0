/*
 * Two constants telling a loot function from a memory function.
 */
package com.prirevik.voxelgo.game.data.misc;

enum FuncKind {
    LOOT_FUNC,
    MEMORY_FUNC
}
