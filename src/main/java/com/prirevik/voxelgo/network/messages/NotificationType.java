/*
 * Lists notification kinds. InGameNotificationMessage writes ordinal() and decodes by indexing
 * getCachedValues(), so reordering the constants changes their meaning on the wire.
 */
package com.prirevik.voxelgo.network.messages;

public enum NotificationType {
    GENERIC(0),
    INVALID(1),
    REMOVAL(2),
    SERVER_UPDATES(3),
    BATTLE_ARENA_PROMOTION(4),
    BATTLE_ARENA_DEMOTION_WARNING(5);
    private static NotificationType[] cachedValues = values();
    NotificationType(int intValue) {
    }

    public static NotificationType[] getCachedValues() {
        return cachedValues;
    }
}
