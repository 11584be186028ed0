/*
 * Item rarity levels from NONE to LEGENDARY; values() is copied once into a static array, and both
 * getters return that same shared array.
 */
package com.prirevik.voxelgo.network.messages;

public enum Rarity {
    NONE,
    RARITY_WHITE,
    RARITY_GREEN,
    RARITY_BLUE,
    RARITY_PURPLE,
    LEGENDARY,
    ;
    private static Rarity[] cachedValues = values();
    
    public static Rarity[] getCachedValues() {
        return cachedValues;
    }

    public static Rarity[] getValues() {
        return cachedValues;
    }
}
