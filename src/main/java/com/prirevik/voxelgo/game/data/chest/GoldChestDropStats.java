/*
 * Gold chest drop table from goldChestDrops.tab, with ROOT, POSSIBLE_HEROES and POSSIBLE_GEAR
 * entry points and ItemType passed as the excepted override enum.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.network.messages.ItemType;

public final class GoldChestDropStats extends VGODropTableStats<ChestRollContext> {
    public GoldChestDropStats() {
        super("goldChestDrops.tab", new ChestDropTable(ItemType.class, "ROOT", "POSSIBLE_HEROES", "POSSIBLE_GEAR"));
    }
}
