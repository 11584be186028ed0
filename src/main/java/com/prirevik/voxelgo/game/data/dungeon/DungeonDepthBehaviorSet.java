/*
 * Adds depth-based entries to the team set: exact and clamped depth filters, an inclusive depth
 * range behavior and a boss-floor boolean filter.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.behavior.ParamType;
import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorSet;

/** Team behavior set with dungeon depth filters and behaviors */
public class DungeonDepthBehaviorSet<C extends DungeonRoomInfo> extends TeamBehaviorSet<C> {
	/**
	 * C is bounded by DungeonRoomInfo because the depth filters and DepthTest cast their holder to
	 * that type.
	 */
	public DungeonDepthBehaviorSet(Class<? extends Enum<?>> enumClass, String... rangeBehaviors) {
		super(enumClass, rangeBehaviors);
		this.putFilter("Depth", new DepthValue(this, ParamType.INTEGER));
		this.putFilter("ClampedDepth", new ClampedDepthValue(this));
		this.putBehavior("DepthTest", new DepthTestBehavior(this));
		this.putFilter("IsBossFloor", new BoolFieldConverter(this, ParamType.BOOLEAN));
	}
}
