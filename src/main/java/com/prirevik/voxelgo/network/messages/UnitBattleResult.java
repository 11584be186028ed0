package com.prirevik.voxelgo.network.messages;

/**
 * What one unit dealt and took in a battle, as AttackScreen adds it up from the combat events:
 * the complex amounts and the scaled ones.
 */
public final class UnitBattleResult {

    public float complexDealt = 0.0f;

    public float complexTaken = 0.0f;

    public float scaledDealt = 0.0f;

    public float scaledTaken = 0.0f;

    @Override
    public String toString() {
        return "UnitBattleResult [complexDealt=" + complexDealt + ", complexTaken=" + complexTaken
                + ", scaledDealt=" + scaledDealt + ", scaledTaken=" + scaledTaken + "]";
    }
}
