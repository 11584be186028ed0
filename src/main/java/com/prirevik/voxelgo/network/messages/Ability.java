package com.prirevik.voxelgo.network.messages;

public enum Ability {
    NONE,
    RARITY_WHITE,
    RARITY_GREEN,
    RARITY_BLUE,
    RARITY_PURPLE,
    LEGENDARY,
    ;
    private static Ability[] cachedValues = values();
    
    public static Ability[] getCachedValues() {
        return cachedValues;
    }

    public static Ability[] cachedValues() {
        return getCachedValues();
    }
}
