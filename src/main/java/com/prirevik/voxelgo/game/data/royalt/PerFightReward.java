/*
 * Holds one per-fight gold multiplier, filled in by RoyalTournamentStats while the table loads.
 */
package com.prirevik.voxelgo.game.data.royalt;

public final class PerFightReward {
    float goldMultiplier;

    public final float getGoldMultiplier() {
        return this.goldMultiplier;
    }
}
