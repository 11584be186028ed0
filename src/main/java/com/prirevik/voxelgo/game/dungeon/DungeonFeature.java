/*
 * Enumerates five dungeon feature kinds: NONE, a well, a shrine, and a portal entrance and exit.
 */
package com.prirevik.voxelgo.game.dungeon;

public enum DungeonFeature {
    NONE,
    DUNGEON_WELL,
    DUNGEON_SHRINE,
    DUNGEON_PORTAL_ENTRANCE,
    DUNGEON_PORTAL_EXIT;
}
