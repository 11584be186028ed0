/*
 * Declares a single campaign cost kind; its constructor discards the value it is given.
 */
package com.prirevik.voxelgo.game.data.campaign;

@SuppressWarnings("unused")
enum CampaignCostType {
    COST(0);

    CampaignCostType(int value) {
    }
}
