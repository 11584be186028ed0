package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.network.messages.Badge;

public final class TimedValue {
	
	private TimedValue(float val, long stamp) {
	}
	
	/**
	 * Reads the badge's value and timestamp; a null badge throws.
	 */
	public TimedValue(Badge inBadge) {
		this(inBadge.value, inBadge.timestamp);
	}
}
