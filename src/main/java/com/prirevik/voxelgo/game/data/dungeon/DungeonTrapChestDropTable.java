/*
 * Drop table loaded from dungeon_trap_chest.tab, built the same way as the chest table with the
 * same Gear matcher.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.game.data.misc.GeneralGearDropTableStats;

/* package */ final class DungeonTrapChestDropTable extends VGODropTableStats<DungeonFloorStats> {
	public DungeonTrapChestDropTable() {
		super("dungeon_trap_chest.tab", DungeonStats.class, createBehaviors());
	}
	
	/**
	 * Static so it can run inside the super() argument list.
	 */
	private static DungeonBehaviorSet createBehaviors() {
		DungeonBehaviorSet behaviors = new DungeonBehaviorSet();
		behaviors.putMatcher("Gear", GeneralGearDropTableStats.getInstance().getGearBehavior());
		return behaviors;
	}
}
