/*
 * Boolean filter that keys a floor "true" when its board state holds at least one
 * DIVINE_INSPIRATION perk and "false" otherwise; holders must be DungeonFloorData or the cast
 * fails.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.common.behavior.ParamType;
import com.prirevik.voxelgo.network.messages.DungeonPerk;

/* package */ final class DivineInspirationValue extends NameSetFilter {
	DivineInspirationValue(DungeonBaseBehaviorSet b, ParamType t) {
		super(t);
	}
	
	@Override
	public final String keyOf(Object holder) {
		DungeonFloorData f = (DungeonFloorData) holder;
		return Boolean.toString(f.state.getCountOf(DungeonPerk.DIVINE_INSPIRATION) > 0);
	}
}
