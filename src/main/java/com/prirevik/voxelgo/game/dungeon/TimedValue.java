/*
 * Builds from a TimeReliableMemoryData by passing its memory value and last-updated stamp to the
 * private constructor.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.network.messages.TimeReliableMemoryData;

public final class TimedValue {
	
	private TimedValue(float val, long stamp) {
	}
	
	public TimedValue(TimeReliableMemoryData inBadge) {
		this(inBadge.memoryValue, inBadge.lastUpdated);
	}
}
