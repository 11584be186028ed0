/*
 * Public enum of five launch settings: speed and angle limits, and gravity.
 */
package com.prirevik.voxelgo.game.data.unit;

public enum LaunchParam {
	MIN_LAUNCH_SPEED,
	MAX_LAUNCH_SPEED,
	MIN_LAUNCH_ANGLE,
	MAX_LAUNCH_ANGLE,
	GRAVITY;
}
