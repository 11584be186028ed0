/*
 * Names the single cost column of the purchase cost table.
 */
package com.prirevik.voxelgo.game.data.unit.skill;

enum PurchaseCostField {
    COST(0);

    PurchaseCostField(int column) {
    }
}
