/*
 * Enum of two constants, COST and MAX_INFLUENCE, with no other members.
 */
package com.prirevik.voxelgo.game.data.guild.perks;

enum GuildPerkCostKind {
	COST,
	MAX_INFLUENCE
}
