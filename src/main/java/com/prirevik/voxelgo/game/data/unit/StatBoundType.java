/*
 * Package-private enum of three constants; their declaration order fixes their ordinal() values.
 */
package com.prirevik.voxelgo.game.data.unit;

enum StatBoundType {
	STAT,
	MIN_VALUE,
	MAX_VALUE;
}
