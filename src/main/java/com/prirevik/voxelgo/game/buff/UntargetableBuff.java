package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.simulation.TargetPredicate;

/**
 * The owner of this buff can only be targeted by the given predicate, if any.
 */
public class UntargetableBuff extends SimpleDurationBuff implements IUntargetable {
    
    private AlwaysTargetable target;
    
    public UntargetableBuff() {
        this.target = null;
    }
    
    public UntargetableBuff(AlwaysTargetable target) {
        this.target = target;
    }
    
    @Override
    public final boolean canBeTargetedBy(TargetPredicate predicate) {
        // Identity comparison: only the exact instance given matches; with the no-arg constructor
        // only a null predicate does.
        return predicate == target;
    }
}
