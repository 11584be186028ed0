/*
 * Package-private enum holding the single constant POWER, whose constructor takes an int.
 */
package com.prirevik.voxelgo.game.data.unit;

enum PowerScalarType {
	POWER(0);

	PowerScalarType(int value) {}
}
