/*
 * A target predicate whose matches returns true for every source and target pair, so no unit is
 * ever filtered out.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.TargetPredicate;

/**
 * Targeting predicate that matches anything.
 */
public final class AlwaysTargetable implements TargetPredicate {

    /**
     * Takes no account of either argument.
     */
    @Override
    public final boolean matches(BaseEntity source, CombatUnit target) {
        return true;
    }

}
