package com.prirevik.voxelgo.network.messages;

public enum CombatEffectType {
    NONE,
    DAMAGE,
    ENERGY,
    DISABLE,
    STUN,
    BLIND,
    SILENCE,
    MEMORY_LEAK,
    JACKPOT;

    /**
     * One shared array built at class load. Calling values() directly would allocate a new copy on
     * each call.
     */
    private static CombatEffectType[] cachedValues = CombatEffectType.values();

    /**
     * Returns all enum values of CombatEffectType. Similar to the values() method, but caches the array, so it will be faster to
     * retrieve the values. Do not modify the returned array.
     */
    public static CombatEffectType[] getValues() {
        return cachedValues;
    }
}
