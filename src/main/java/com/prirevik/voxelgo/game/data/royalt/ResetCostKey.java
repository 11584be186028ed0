package com.prirevik.voxelgo.game.data.royalt;

/**
 * Columns of royal_tournament_reset_costs.tab: the cost of each reset.
 */
public enum ResetCostKey {
    COST
}
