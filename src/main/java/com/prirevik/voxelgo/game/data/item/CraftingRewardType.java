/*
 * Names the fields of a crafting reward: a gold amount, and a quantity and type for each of four
 * parts.
 */
package com.prirevik.voxelgo.game.data.item;

enum CraftingRewardType {
	CRAFTING_GOLD,
	PART1_QUANTITY,
	PART1_TYPE,
	PART2_QUANTITY,
	PART2_TYPE,
	PART3_QUANTITY,
	PART3_TYPE,
	PART4_QUANTITY,
	PART4_TYPE
}
