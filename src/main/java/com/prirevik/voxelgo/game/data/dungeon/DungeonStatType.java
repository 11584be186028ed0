/*
 * Floor stat kinds, numbered 1 and 2 in EnumSwitchMaps.STAT_TYPE.
 */
package com.prirevik.voxelgo.game.data.dungeon;

/* package */ enum DungeonStatType {
	LIGHT_COST_TO_SKIP,
	BATTLE_XP;
}
