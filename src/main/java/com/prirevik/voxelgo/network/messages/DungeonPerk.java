package com.prirevik.voxelgo.network.messages;

/** Enum for dungeon perks */
public enum DungeonPerk {
    NONE,
    INCREASE_SIGHT,
    MAJOR_HEAL,
    ENERGY_FILL,
    GRAND_REVIVE,
    REVIVE,
    HP_UPGRADE,
    DAMAGE_UPGRADE,
    ENERGY_GEN,
    TRAP_SENSE,
    TRAP_IMMUNE,
    DIVINE_INSPIRATION,
    REVEAL_MAP,
    IDENTIFY_ELIXIR,
    CLEANSE,
    ASPECT_BOOST_FINESSE,
    ASPECT_BOOST_FOCUS,
    ASPECT_BOOST_FURY,
    LOCK_PICK_PROFICIENCY;

    /**
     * Built once at class load. Unlike values(), which returns a fresh copy on every call, every
     * getValues() caller shares this one array.
     */
    private static DungeonPerk[] cachedValues = DungeonPerk.values();

    /**
     * Returns all enum values of DungeonPerk. Similar to the values() method, but caches the array, so it will be faster to retrieve
     * the values. Do not modify the returned array.
     */
    public static DungeonPerk[] getValues() {
        return cachedValues;
    }
}
