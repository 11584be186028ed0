/*
 * Stack stats, numbered 1 and 2 in EnumSwitchMaps.STACK_STAT.
 */
package com.prirevik.voxelgo.game.data.dungeon;

/* package */ enum DungeonStackStat {
	MAX_STACKS,
	X,
}
