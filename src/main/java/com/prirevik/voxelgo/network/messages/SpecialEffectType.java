package com.prirevik.voxelgo.network.messages;

public enum SpecialEffectType {
    NONE,
    MAJOR_HEAL,
    BLESS,
    ENERGY_SOURCE,
    LIGHT,
    SCOUT,
    REVIVE,
    EXPLOSION,
    CRIPPLING_CURSE,
    ENERGY_DRAIN,
    CURSE,
    DARKNESS,
    DEATH;

    /**
     * Built once at class load. Every getValues() caller gets this same array, not the fresh copy
     * values() returns.
     */
    private static SpecialEffectType[] cachedValues = SpecialEffectType.values();

    /**
     * Returns all enum values of SpecialEffectType. Similar to the values() method, but caches the array, so it will be faster to
     * retrieve the values. Do not modify the returned array.
     */
    public static SpecialEffectType[] getValues() {
        return cachedValues;
    }
}
