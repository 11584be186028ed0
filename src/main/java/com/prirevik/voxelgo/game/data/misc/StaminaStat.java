/*
 * Keys for level, experience, stamina, travel and pool-per-stamina stats.
 */
package com.prirevik.voxelgo.game.data.misc;

enum StaminaStat {
	EXP_TO_NEXT_LEVEL,
	MAX_HERO_LEVEL,
	MAX_STAMINA,
	STAMINA_GAIN_ON_LEVEL,
	MAX_TRAVEL,
	TRAVEL_GENERATION,
	POOL_EXP_PER_STAMINA
}
