/*
 * Package-private enum naming five unit level settings, including heal and injury values.
 */
package com.prirevik.voxelgo.game.data.unit;

enum UnitLevelParam {
	
	LEVEL_SCALAR,
	
	ENEMY_DISPLAY_LEVEL,
	
	HEALS_DROPPED,
	
	HEAL_COST,
	
	INJURED_TIME_SECONDS;
	
}
