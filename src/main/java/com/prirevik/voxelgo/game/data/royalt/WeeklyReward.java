/*
 * Holds one weekly reward row, with its upper position, gold multiplier and royal tokens, set by
 * WeeklyRewardStats during loading.
 */
package com.prirevik.voxelgo.game.data.royalt;

public final class WeeklyReward {
    int maxPosition;
    float goldMultiplier;
    int royalTokens;

    public final float getGoldMultiplier() {
        return this.goldMultiplier;
    }

    public final int getRoyalTokens() {
        return this.royalTokens;
    }
}
