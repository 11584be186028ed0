/*
 * Lists three battle results; getValues hands out one shared cached values() array.
 */
package com.prirevik.voxelgo.network.messages;

public enum BattleOutcome {
    RETREAT,
    LOSS,
    WIN;
    private static BattleOutcome[] cachedValues = values();
    public static BattleOutcome[] getValues() {
        return cachedValues;
    }
}
