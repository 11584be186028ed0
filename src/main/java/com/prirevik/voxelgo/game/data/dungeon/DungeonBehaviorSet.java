/*
 * Behavior set for evaluating single dungeon cells, adding ObjectType and InSameRoomAs, which cast
 * the actor to DungeonFloorStats.
 */
package com.prirevik.voxelgo.game.data.dungeon;

public final class DungeonBehaviorSet<C extends DungeonFloorStats> extends DungeonBaseBehaviorSet<C> {
	public DungeonBehaviorSet() {
		// The cast picks the Class constructor, because a bare null would be ambiguous with the
		// String varargs one; the no-argument form defaults the range behaviors to ROOT.
		this((Class<? extends Enum<?>>)null);
	}
	
	private DungeonBehaviorSet(Class<? extends Enum<?>> enumClass) {
		this(enumClass, new String[] { "ROOT" });
	}
	
	public DungeonBehaviorSet(String... rangeBehaviors) {
		this((Class<? extends Enum<?>>)null, rangeBehaviors);
	}
	
	private DungeonBehaviorSet(Class<? extends Enum<?>> enumClass, String... rangeBehaviors) {
		super(enumClass, rangeBehaviors);
		this.putBehavior("ObjectType", new ObjectTypeBehavior(this));
		this.putBehavior("InSameRoomAs", new InSameRoomBehavior(this));
	}
}
