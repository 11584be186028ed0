/*
 * Lists the battle modes as enum constants, DEFAULT first. Their ordinals run from 0 (DEFAULT) to
 * 26 (DUNGEON_ENDLESS).
 */
package com.prirevik.voxelgo.network.messages;

public enum BattleType {

	DEFAULT,
	CAMPAIGN,
	RESERVED,
	CHALLENGES_FINESSE,
	CHALLENGES_FOCUS,
	CHALLENGES_FURY,
	MOUNTAIN_CAVES,
	MOUNTAIN_SUMMIT,
	BATTLE_ARENA_DEFENSE,
	BATTLE_ARENA_ATTACK,
	EXPEDITION,
	CRYPT,
	CASTLE_WAR_ATTACK,
	CASTLE_WAR_DEFENSE_1,
	CASTLE_WAR_DEFENSE_2,
	CASTLE_WAR_DEFENSE_3,
	CASTLE_WAR_DEFENSE_4,
	CASTLE_WAR_DEFENSE_5,
	SPAR_ATTACK,
	SPAR_DEFENSE,
	ROYAL_T_ATTACK_1,
	ROYAL_T_ATTACK_2,
	ROYAL_T_ATTACK_3,
	ROYAL_T_DEFENSE_1,
	ROYAL_T_DEFENSE_2,
	ROYAL_T_DEFENSE_3,
	DUNGEON_ENDLESS,
	;
	
	/**
	 * values() returns a new array on each call, so this array is built once and then shared.
	 * Every caller of getCachedValues gets the same array, and a change made by one caller is seen
	 * by all.
	 */
	private static BattleType[] cachedValues = values();
	
	public static BattleType[] getCachedValues() { return cachedValues; }
}
