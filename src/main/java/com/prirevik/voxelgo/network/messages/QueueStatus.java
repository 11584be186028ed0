/*
 * Lists the three queue states and caches them in one shared array for ordinal lookups.
 */
package com.prirevik.voxelgo.network.messages;

public enum QueueStatus {
    NOT_QUEUED,
    QUEUED,
    AT_WAR
    ;

    private static QueueStatus[] cachedValues = values();

    public static QueueStatus[] getCachedValues() {
        return cachedValues;
    }
}
