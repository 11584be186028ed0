/*
 * Boolean filter that keys a floor "true" or "false" from its board state's isReady(); holders
 * must be DungeonFloorData.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.common.behavior.ParamType;

/* package */ final class TutorialFloorValue extends NameSetFilter {
	TutorialFloorValue(DungeonBaseBehaviorSet b, ParamType t) {
		super(t);
	}
	
	@Override
	public final String keyOf(Object holder) {
		DungeonFloorData f = (DungeonFloorData) holder;
		return Boolean.toString(f.state.isReady());
	}
}
