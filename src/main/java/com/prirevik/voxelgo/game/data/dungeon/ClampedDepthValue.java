/*
 * Filters dungeon rooms by depth capped at DungeonStats.getMaxDepth(), so every depth past the cap
 * shares the top key and the key set stays finite.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.behavior.NameSetFilter;

import java.util.HashSet;
import java.util.Set;

/* package */ final class ClampedDepthValue extends NameSetFilter {
	ClampedDepthValue(DungeonDepthBehaviorSet b) {
	}
	
	@Override
	public final String keyOf(Object holder) {
		DungeonRoomInfo i = (DungeonRoomInfo) holder;
		// With a max of 10, depth 12 gives "10" and depth 4 gives "4".
		return Integer.toString(Math.min(i.getDepth(), DungeonStats.getMaxDepth()));
	}
	
	@Override
	protected final Set<String> createDefaultNames() {
		// Names run from "1" up to the max; a max below 1 leaves the set empty.
		HashSet<String> names = new HashSet<String>();
		for (int i = 1; i <= DungeonStats.getMaxDepth(); ++i) {
			names.add(i + "");
		}
		return names;
	}
}
