/*
 * Package-private enum holding the single constant EXP, whose constructor takes an int.
 */
package com.prirevik.voxelgo.game.data.unit;

enum ExpRewardType {
	EXP(0);

	ExpRewardType(int value) {}
}
