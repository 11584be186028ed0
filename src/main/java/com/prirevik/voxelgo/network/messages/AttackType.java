/*
 * Lists the attack types and keeps one copy of values(), so callers share that array instead of
 * getting a fresh clone each call.
 */
package com.prirevik.voxelgo.network.messages;

public enum AttackType {
	DEFAULT, BATTLE_ARENA_ATTACK, CHALLENGES_FINESSE_ATTACK, CHALLENGES_FOCUS_ATTACK, CHALLENGES_FURY_ATTACK, MOUNTAIN_CAVES_ATTACK, MOUNTAIN_SUMMIT_ATTACK;

	public static AttackType[] getCachedValues() {
		return cachedValues;
	}

	private static AttackType[] cachedValues;

	static {
		cachedValues = values();
	}
}
