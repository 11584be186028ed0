/*
 * Per-level stats; EnumSwitchMaps.LEVEL_STAT numbers them in a different order from their
 * declaration.
 */
package com.prirevik.voxelgo.game.data.dungeon;

/* package */ enum DungeonLevelStat {
	TORCHES_ON_RESET,
	XP_TO_NEXT_LEVEL,
	REQUIRED_TEAM_LEVEL;
}
