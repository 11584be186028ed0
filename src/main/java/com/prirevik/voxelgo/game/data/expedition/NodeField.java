/*
 * Columns of the expedition node table, stored by NodeStats.storeCell.
 */
package com.prirevik.voxelgo.game.data.expedition;

enum NodeField {
    GOLD,
    NUM_ITEMS,
    ENVIRONMENT,
}
