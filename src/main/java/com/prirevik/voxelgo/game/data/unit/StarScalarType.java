/*
 * Package-private enum holding the single constant STAR_SCALAR, whose constructor takes an int.
 */
package com.prirevik.voxelgo.game.data.unit;

enum StarScalarType {
	STAR_SCALAR(0);

	StarScalarType(int value) {}
}
