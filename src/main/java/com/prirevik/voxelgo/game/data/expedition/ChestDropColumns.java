/*
 * Registers the chest drop table's filter columns, mapping "Difficulty" to a DifficultyColumn and
 * "Round" to an ActionStat.
 */
package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.voxelgo.game.logic.drops.DropFilters;

public final class ChestDropColumns extends DropFilters<ChestDropContext> {

    public ChestDropColumns() {
        this.putFilter("Difficulty", new DifficultyColumn(this));
        this.putFilter("Round", new ActionStat(this));
    }
    
}
