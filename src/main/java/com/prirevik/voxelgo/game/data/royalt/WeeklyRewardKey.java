/*
 * Column keys of the weekly rewards table, read by WeeklyRewardStats.flushRow.
 */
package com.prirevik.voxelgo.game.data.royalt;

enum WeeklyRewardKey {
    TIER,
    DIVISION,
    MIN_POS,
    MAX_POS,
    GOLD_MULT_WEEK,
    ROYAL_TOKENS;
}
