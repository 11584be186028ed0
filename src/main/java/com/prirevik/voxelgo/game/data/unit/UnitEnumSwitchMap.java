/*
 * Declares an empty final class visible only within this package.
 */
package com.prirevik.voxelgo.game.data.unit;

final class UnitEnumSwitchMap {
	
}
