/*
 * Amount and cost stats, numbered 1 and 2 in EnumSwitchMaps.AMOUNT_STAT.
 */
package com.prirevik.voxelgo.game.data.dungeon;

/* package */ enum DungeonAmountStat {
	AMOUNT,
	COST;
}
