/*
 * Adds floor-level checks to the depth set: two boolean filters reading the board state and the
 * CheckMaxStacks list behavior. The super call runs first, so depth entries are registered before
 * these; C is bounded by DungeonFloorData because each added entry casts its holder to that type.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.behavior.ParamType;

public class DungeonBaseBehaviorSet<C extends DungeonFloorData> extends DungeonDepthBehaviorSet<C> {
	public DungeonBaseBehaviorSet(Class<? extends Enum<?>> enumClass, String... rangeBehaviors) {
		super(enumClass, rangeBehaviors);
		this.putFilter("HasDivineInspiration", new DivineInspirationValue(this, ParamType.BOOLEAN));
		this.putFilter("IsTutorialFloor", new TutorialFloorValue(this, ParamType.BOOLEAN));
		this.putBehavior("CheckMaxStacks", new MaxStacksBehavior(this));
	}
}
