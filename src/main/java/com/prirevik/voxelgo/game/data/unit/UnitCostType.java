/*
 * Package-private enum naming three costs: stones, evolve cost and unlock cost.
 */
package com.prirevik.voxelgo.game.data.unit;

enum UnitCostType {
	STONES,
	EVOLVE_COST,
	UNLOCK_COST;
}
