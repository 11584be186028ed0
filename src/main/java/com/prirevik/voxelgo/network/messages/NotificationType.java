package com.prirevik.voxelgo.network.messages;

public enum NotificationType {
    /**
     * Ordinals are the wire values; append new constants only at the end.
     */
    GENERIC(0),;
    /**
     * values() copies on every call. This shared array must not be modified.
     */
    private static NotificationType[] cachedValues = values();
    NotificationType(int intValue) {
    }

    public static NotificationType[] getCachedValues() {
        return cachedValues;
    }
}
