/*
 * Lists four chest kinds; getValues returns one shared cached values() array.
 */
package com.prirevik.voxelgo.network.messages;

public enum ChestType {
    DEFAULT,
    SILVER,
    GOLD,
    EVENT;
    private static ChestType[] cachedValues = values();
    public static ChestType[] getValues() {
        return cachedValues;
    }
}
