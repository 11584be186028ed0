/*
 * Filters chest drop rows by difficulty: keyOf turns a ChestDropContext's difficulty into a
 * decimal string, and the default names cover every difficulty from 1 to
 * ExpeditionStats.getMaxDifficulty(), for example {"1","2","3"} when the max is 3.
 */
package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.common.behavior.NameSetFilter;

import java.util.HashSet;
import java.util.Set;

final class DifficultyColumn extends NameSetFilter {

    DifficultyColumn(ChestDropColumns columns) {}
    
    @Override
    public final String keyOf(Object actionObject) {
        ChestDropContext nodeContext = (ChestDropContext) actionObject;
        return Integer.toString(nodeContext.difficulty);
    }

    @Override
    public final Set<String> createDefaultNames() {
        Set<String> difficulties = new HashSet<>();
        for (int i = 1; i <= ExpeditionStats.getMaxDifficulty(); i++) {
            difficulties.add(Integer.toString(i));
        }
        return difficulties;
    }
    
}
