/*
 * Single-constant enum whose values() array is built once and shared through getCachedValues.
 */
package com.prirevik.voxelgo.network.messages;

public enum BadgeKind {
    DEFAULT(0);

    private static BadgeKind[] cachedValues = values();

    BadgeKind(int value) {
    }

    public static BadgeKind[] getCachedValues() {
        return cachedValues;
    }
}
