/*
 * Static tables that turn an enum constant's ordinal into a small case number for switch
 * statements, filled once when the class initializes. Each array is sized to its enum's value
 * count, so every ordinal is a valid index, and constants not listed keep the default 0.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.voxelgo.network.messages.DungeonObjectType;

/** Ordinal lookup tables for switches over the dungeon enums */
/* package */ final class EnumSwitchMaps {
	
	/* package */ static final int[] OBJECT_TYPE;
	
	/* package */ static final int[] STAT_TYPE;
	
	/* package */ static final int[] AMOUNT_STAT;
	
	/* package */ static final int[] STACK_STAT;
	
	/* package */ static final int[] LEVEL_STAT;
	
	static {
		// Constants of DungeonObjectType not named below, such as DEFAULT, map to 0.
		OBJECT_TYPE = new int[DungeonObjectType.values().length];
		// Each entry has its own try, so a constant missing at run time raises NoSuchFieldError
		// for that entry alone; the rest still fill and class initialization does not fail.
		try {
			OBJECT_TYPE[DungeonObjectType.TRAP.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		
		try {
			OBJECT_TYPE[DungeonObjectType.TRAP_CHEST.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		
		try {
			OBJECT_TYPE[DungeonObjectType.BATTLE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		
		try {
			OBJECT_TYPE[DungeonObjectType.BOSS_BATTLE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		
		try {
			OBJECT_TYPE[DungeonObjectType.CHEST.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		
		try {
			OBJECT_TYPE[DungeonObjectType.ENTRANCE_PORTAL.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		
		try {
			OBJECT_TYPE[DungeonObjectType.EXIT_PORTAL.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		
		try {
			OBJECT_TYPE[DungeonObjectType.SHRINE.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		
		try {
			OBJECT_TYPE[DungeonObjectType.WELL.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		
		STAT_TYPE = new int[DungeonStatType.values().length];
		try {
			STAT_TYPE[DungeonStatType.LIGHT_COST_TO_SKIP.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		
		try {
			STAT_TYPE[DungeonStatType.BATTLE_XP.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		
		AMOUNT_STAT = new int[DungeonAmountStat.values().length];
		try {
			AMOUNT_STAT[DungeonAmountStat.AMOUNT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		
		try {
			AMOUNT_STAT[DungeonAmountStat.COST.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		
		STACK_STAT = new int[DungeonStackStat.values().length];
		try {
			STACK_STAT[DungeonStackStat.MAX_STACKS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		
		try {
			STACK_STAT[DungeonStackStat.X.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		
		LEVEL_STAT = new int[DungeonLevelStat.values().length];
		// Case numbers follow this listing, not declaration order: REQUIRED_TEAM_LEVEL, declared
		// third with ordinal 2, gets LEVEL_STAT[2] = 1, and TORCHES_ON_RESET at ordinal 0 gets 2.
		try {
			LEVEL_STAT[DungeonLevelStat.REQUIRED_TEAM_LEVEL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		
		try {
			LEVEL_STAT[DungeonLevelStat.TORCHES_ON_RESET.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		
		try {
			LEVEL_STAT[DungeonLevelStat.XP_TO_NEXT_LEVEL.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
