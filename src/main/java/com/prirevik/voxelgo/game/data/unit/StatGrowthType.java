/*
 * Package-private enum naming linear growth for max HP and attack damage.
 */
package com.prirevik.voxelgo.game.data.unit;

enum StatGrowthType {
	MAX_HP_LINEAR,
	ATTACK_DAMAGE_LINEAR;
}
