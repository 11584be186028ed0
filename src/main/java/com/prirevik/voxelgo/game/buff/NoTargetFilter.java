/*
 * A target predicate whose matches returns false for every pair. BuffUtils keeps one shared
 * instance and passes it as its hostile-search filter.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.TargetPredicate;

/**
 * Targeting predicate that doesn't match anything.
 */
final class NoTargetFilter implements TargetPredicate {

    @Override
    public final boolean matches(BaseEntity source, CombatUnit target) {
        return false;
    }

}
