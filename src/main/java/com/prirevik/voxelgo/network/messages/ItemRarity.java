/*
 * Item rarity tiers; values() is cached once, so getCachedValues returns the same shared array on
 * every call instead of a fresh copy.
 */
package com.prirevik.voxelgo.network.messages;

public enum ItemRarity
{
    DEFAULT,
    WHITE,
    GREEN,
    GREEN_1,
    BLUE,
    BLUE_1,
    BLUE_2,
    PURPLE,
    PURPLE_1,
    PURPLE_2,
    PURPLE_3,
    PURPLE_4,
    ORANGE,
    ORANGE_1,
    ORANGE_2,
    ORANGE_3;
    
    private static ItemRarity[] cachedValues = values();
    
    public static ItemRarity[] getCachedValues()
    {
        return cachedValues;
    }
}
