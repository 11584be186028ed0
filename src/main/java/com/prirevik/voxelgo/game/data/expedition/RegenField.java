/*
 * Columns of the expedition regen table, stored by RegenStats.storeCell.
 */
package com.prirevik.voxelgo.game.data.expedition;

enum RegenField {
    HP_REGEN,
    ENERGY_REGEN,
}
