/*
 * Single-constant enum whose constructor accepts an int and discards it.
 */
package com.prirevik.voxelgo.game.data.guild.perks;

enum GuildInfluencePerk {
	INFLUENCE_VALUE(0);

	GuildInfluencePerk(int value) {}
}
