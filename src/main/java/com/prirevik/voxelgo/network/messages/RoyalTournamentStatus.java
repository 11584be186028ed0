/*
 * Enumerates six royal tournament statuses and hands out one shared array, built once from
 * values(), through getValues.
 */
package com.prirevik.voxelgo.network.messages;

public enum RoyalTournamentStatus {
    UNKNOWN,
    NEW,
    IN_PROGRESS,
    ENDED,
    START_PROCESSING,
    END_PROCESSING;

    private static RoyalTournamentStatus[] cachedValues = values();

    public static RoyalTournamentStatus[] getValues() {
        return cachedValues;
    }
}
