/*
 * Loot source kinds; values() is cached once, so getCachedValues hands every caller the same
 * shared array rather than a new copy.
 */
package com.prirevik.voxelgo.network.messages;

public enum LootSource
{
    DEFAULT,
    CHEST,
    ALCHEMY,
    LOOT,
    COMBAT,
    MERCHANT,
    CHEST_SILVER_1,
    CHEST_SILVER_10,
    CHEST_GOLD_1,
    CHEST_GOLD_10,
    CHEST_EVENT_1,
    CHEST_EVENT_10,
    BATTLE_ARENA,
    EXPEDITION_CHEST,
    DIFFICULTY_MODE_LOOT,
    CRYPT;
    
    private static LootSource[] cachedValues = values();
    
    public static LootSource[] getCachedValues()
    {
        return cachedValues;
    }
}
