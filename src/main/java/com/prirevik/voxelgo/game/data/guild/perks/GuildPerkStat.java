/*
 * Enum of eleven constants: required guild level, cost, and three groups of three stats.
 */
package com.prirevik.voxelgo.game.data.guild.perks;

enum GuildPerkStat {
	REQUIRED_GUILD_LEVEL,
	COST,
	MITIGATION_FINESSE,
	MITIGATION_FURY,
	MITIGATION_FOCUS,
	SUPPRESSION_STAMINA,
	SUPPRESSION_HP,
	SUPPRESSION_ENERGY,
	FORTIFICATION_ENERGY,
	FORTIFICATION_DAMAGE,
	FORTIFICATION_REGEN
}
