/*
 * Drop table loaded from dungeon_chest_drops.tab, evaluated against cell stats with the dungeon
 * behavior set plus a Gear matcher taken from the general gear drop table.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.game.data.misc.GeneralGearDropTableStats;

/* package */ final class DungeonChestDropTable extends VGODropTableStats<DungeonFloorStats> {
	public DungeonChestDropTable() {
		super("dungeon_chest_drops.tab", DungeonStats.class, createBehaviors());
	}
	
	/**
	 * Static because it is called inside the super() argument list, before the instance exists.
	 */
	private static DungeonBehaviorSet createBehaviors() {
		DungeonBehaviorSet behaviors = new DungeonBehaviorSet();
		behaviors.putMatcher("Gear", GeneralGearDropTableStats.getInstance().getGearBehavior());
		return behaviors;
	}
}
