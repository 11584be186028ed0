/*
 * Column keys of the unit stats table; each selects one branch of GeneralUnitStats.storeCell.
 */
package com.prirevik.voxelgo.game.data.unit;

public enum UnitStatKey {
	STARTING_STARS,
	SECTION,
	SUB_SECTION,
	MAX_HP,
	ATTACK_DAMAGE,
	ENERGY_REGEN_PER_SEC,
	ATTACK_SPEED,
	THREAT_THRESHOLD,
	TIER,
	ROLE,
	STARTING_SKILLS,
	BASIC_SKILL,
	TAGS,
	RACE,
	CORE_SKILL,
	RARITY_SKILLS,
	COMBAT_SIM;
}
