/*
 * Filters rooms by their exact depth as a decimal string, with no cap, so depths past the maximum
 * get their own keys; the ParamType goes to the superclass.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.common.behavior.ParamType;

/* package */ final class DepthValue extends NameSetFilter {
	DepthValue(DungeonDepthBehaviorSet b, ParamType t) {
		super(t);
	}
	
	@Override
	public final String keyOf(Object holder) {
		DungeonRoomInfo i = (DungeonRoomInfo) holder;
		return Integer.toString(i.getDepth());
	}
}
