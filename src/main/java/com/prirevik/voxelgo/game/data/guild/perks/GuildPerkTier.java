/*
 * Enum of three constants with no fields or methods.
 */
package com.prirevik.voxelgo.game.data.guild.perks;

enum GuildPerkTier {
	REQUIRED_GUILD_LEVEL,
	COST,
	VALUE
}
