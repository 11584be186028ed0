/*
 * Single-constant enum; its constructor takes an index and discards it.
 */
package com.prirevik.voxelgo.game.data.misc;

public enum BossGoldMultiplierKind {
    BOSS_GOLD_MULTIPLIER(0);

    BossGoldMultiplierKind(int index) {}
}
