/*
 * Columns of the expedition difficulty table, stored by DifficultyStats.storeCell.
 */
package com.prirevik.voxelgo.game.data.expedition;

enum DifficultyField {
    EXTRA_LEVELS,
    GOLD_MULT,
    HP_REGEN_MULT, 
    ENERGY_REGEN_MULT,
}
