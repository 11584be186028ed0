/*
 * Column keys of the promotion rewards table, read by PromotionRewardStats.flushRow.
 */
package com.prirevik.voxelgo.game.data.royalt;

enum PromotionRewardKey {
    TIER,
    DIVISION,
    DIAMONDS,
    XP_RESOURCE,
    ROYAL_TOKENS;
}
