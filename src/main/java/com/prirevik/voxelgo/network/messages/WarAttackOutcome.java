/*
 * War attack results. WarBattle sends them as ordinals, so the order of the constants is part of
 * the wire format.
 */
package com.prirevik.voxelgo.network.messages;

public enum WarAttackOutcome {
    UNKNOWN,
    WIN,
    LOSS,
    GRACE_FLEE,
    PENALTY_FLEE;

    private static WarAttackOutcome[] all = values();

    public static WarAttackOutcome[] getAll() {
        return all;
    }
}
