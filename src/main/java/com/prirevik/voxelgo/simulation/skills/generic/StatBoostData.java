/*
 * Immutable holder of up to four stats to boost. The public constructor fills only the first, and
 * StatBoostSkill skips the null ones.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.data.item.ItemStat;

/** Data object for StatBoostSkill */
public final class StatBoostData {
    public final ItemStat stat1, stat2, stat3, stat4;

    private StatBoostData(ItemStat stat1, ItemStat stat2, ItemStat stat3, ItemStat stat4) {
        this.stat1 = stat1;
        this.stat2 = null;
        this.stat3 = null;
        this.stat4 = null;
    }

    /** Buffs one stat */
    public StatBoostData(ItemStat stat1) {
        this(stat1, null, null, null);
    }
}
