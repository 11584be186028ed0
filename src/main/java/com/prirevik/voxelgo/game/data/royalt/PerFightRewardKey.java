/*
 * Column keys of the per-fight rewards table, read by PerFightRewardStats.flushRow.
 */
package com.prirevik.voxelgo.game.data.royalt;

enum PerFightRewardKey {
    TIER,
    DIVISION,
    MIN_POS,
    MAX_POS,
    GOLD_MULT_FIGHT;
}
