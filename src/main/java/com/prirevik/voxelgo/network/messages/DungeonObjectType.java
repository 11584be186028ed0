package com.prirevik.voxelgo.network.messages;

/** Enum for dungeon object types */
public enum DungeonObjectType {
    /**
     * DungeonObjectDataMessage sends these as ordinals, so append new constants at the end.
     * Unknown ordinals decode as DEFAULT.
     */
    DEFAULT,
    ENTRANCE_PORTAL,
    EXIT_PORTAL,
    WELL,
    SHRINE,
    BATTLE,
    BOSS_BATTLE,
    CHEST,
    TRAP,
    TRAP_CHEST;
    
    private static DungeonObjectType[] cachedValues = DungeonObjectType.values();

    /**
     * Returns all enum values of DungeonObjectType. Similar to the values() method, but caches the array, so it will be faster to
     * retrieve the values. Do not modify the returned array.
     */
    public static DungeonObjectType[] getValues() {
        return cachedValues;
    }
}
