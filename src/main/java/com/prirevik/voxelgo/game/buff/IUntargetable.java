package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.simulation.TargetPredicate;

/**
 * A buff that can keep its owner from being picked by a target filter.
 */
public interface IUntargetable extends BuffNamed {
    boolean canBeTargetedBy(TargetPredicate predicate);
}
