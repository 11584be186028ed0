package com.prirevik.voxelgo.game.data.arena;

/**
 * Columns of the arena reward tables. TIER, DIVISION and (in the daily tables) RANK come first,
 * since a row's values are stored in this order and the reward they go to is picked by them.
 */
public enum RewardColumn {
    TIER,
    DIVISION,
    RANK,
    DIAMONDS,
    FIGHT_TOKENS,
    XP_RESOURCE,
    GOLD
}
