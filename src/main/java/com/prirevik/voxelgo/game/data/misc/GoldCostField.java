/*
 * Three constants naming base gold, total gold and cost fields.
 */
package com.prirevik.voxelgo.game.data.misc;

enum GoldCostField {
    BASE_GOLD,
    TOTAL_GOLD,
    COST
}
