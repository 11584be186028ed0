package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.simulation.TargetPredicate;
import com.prirevik.voxelgo.simulation.Targeting;

/**
 * The reach that a skill checks before it turns itself on: any hostile unit in the arena.
 */
public final class TargetRange {

    public static final TargetPredicate range = Targeting.hostileFilter;

    private TargetRange() {
    }
}
