/*
 * Key enum with one constant, COST, built with the number 0.
 */
package com.prirevik.voxelgo.game.data.dungeon;

/* package */ enum DungeonCostKey {
	COST(0),
	;

	DungeonCostKey(int value) {
	}
}
