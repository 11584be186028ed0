/*
 * Four time units, ordered from days down to seconds.
 */
package com.prirevik.voxelgo.localization;

public enum TimeSpan {
	DAYS, HOURS, MINUTES, SECONDS
}
