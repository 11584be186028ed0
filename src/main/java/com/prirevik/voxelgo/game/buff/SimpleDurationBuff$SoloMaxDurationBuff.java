package com.prirevik.voxelgo.game.buff;

/**
 * A duration buff of which one copy of a class stands: a new copy merges into the present one,
 * which keeps the longer of the two durations.
 */
public class SimpleDurationBuff$SoloMaxDurationBuff extends SimpleDurationBuff {

    @Override
    protected int getCombineMode(BuffNamed existing) {
        return existing.getClass() == getClass() ? BuffMergeType.MERGE : BuffMergeType.INDEPENDENT;
    }

    @Override
    protected int getStackMode(BuffNamed existing) {
        return existing.getClass() == getClass() ? BuffStackType.MAX : BuffStackType.NONE;
    }
}
