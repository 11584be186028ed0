/*
 * Drop table loaded from dungeon_trap_disarm.tab, using a plain dungeon behavior set with no Gear
 * matcher.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.voxelgo.game.data.VGODropTableStats;

/* package */ final class DungeonTrapDisarmDropTable  extends VGODropTableStats<DungeonFloorStats> {
	public DungeonTrapDisarmDropTable() {
		super("dungeon_trap_disarm.tab", DungeonStats.class, new DungeonBehaviorSet());
	}
}
