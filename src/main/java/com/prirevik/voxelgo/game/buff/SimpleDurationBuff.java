package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * A buff that lasts a time. Its owner updates it every step and removes it when the time has run
 * out; a negative duration never runs out. When another duration buff is added to the owner, the
 * new buff's getCombineMode and getStackMode, asked about this one, decide whether both stand,
 * the new one replaces this one, this one is kept, or the new one merges into this one.
 */
public class SimpleDurationBuff extends BaseStatus implements IDurationBuff, IUpdateAwareBuff, IOtherBuffAddAwareBuff, ICopyableBuff {

    /** The full duration in milliseconds; negative for a buff without an end. */
    private long totalDuration = -1L;
    private long remainingDuration = -1L;
    private float strength;

    public SimpleDurationBuff setDuration(long duration) {
        this.totalDuration = duration;
        this.remainingDuration = duration;
        return this;
    }

    public final long getTotalDuration() {
        return this.totalDuration;
    }

    @Override
    public final long getRemainingDuration() {
        return this.totalDuration < 0 ? Long.MAX_VALUE : this.remainingDuration;
    }

    /**
     * Ends the buff: its owner removes it on its next update.
     */
    public final void expire() {
        this.totalDuration = 0L;
        this.remainingDuration = 0L;
    }

    public SimpleDurationBuff setStrength(float strength) {
        this.strength = strength;
        return this;
    }

    public final float getStrength() {
        return this.strength;
    }

    @Override
    public void onUpdate(BaseEntity owner, long delta) {
        if (this.totalDuration < 0) {
            return;
        }
        this.remainingDuration -= delta;
        if (this.remainingDuration <= 0) {
            this.remainingDuration = 0;
            owner.removeBuff(this);
        }
    }

    /**
     * How a new buff of this kind combines with the given buff already present, one of
     * {@link BuffMergeType}.
     */
    protected int getCombineMode(BuffNamed existing) {
        return BuffMergeType.INDEPENDENT;
    }

    /**
     * How durations and values add up when this buff replaces or merges with the given one, one
     * of {@link BuffStackType}.
     */
    protected int getStackMode(BuffNamed existing) {
        return BuffStackType.NONE;
    }

    /**
     * Takes over the duration of the other buff by the given stack type. Returns true when this
     * buff changed.
     */
    protected boolean mergeWith(BaseEntity owner, SimpleDurationBuff original, int stackType) {
        if (stackType == BuffStackType.ADD) {
            if (this.totalDuration >= 0 && original.totalDuration >= 0) {
                this.remainingDuration += original.remainingDuration;
                this.totalDuration += original.remainingDuration;
            }
            else {
                setDuration(-1L);
            }
            return true;
        }
        if (stackType == BuffStackType.MAX) {
            if (original.totalDuration < 0) {
                setDuration(-1L);
            }
            else if (this.totalDuration >= 0 && original.remainingDuration > this.remainingDuration) {
                this.remainingDuration = original.remainingDuration;
                this.totalDuration = Math.max(this.totalDuration, original.remainingDuration);
            }
            return true;
        }
        if (stackType == BuffStackType.REFRESH) {
            this.remainingDuration = Math.max(this.totalDuration, original.totalDuration);
            this.totalDuration = this.remainingDuration;
            return true;
        }
        return false;
    }

    @Override
    public boolean onOtherBuffAdd(BaseEntity owner, BaseEntity source, BuffNamed otherBuff) {
        if (otherBuff == this || !(otherBuff instanceof SimpleDurationBuff)) {
            return false;
        }
        SimpleDurationBuff added = (SimpleDurationBuff) otherBuff;
        switch (added.getCombineMode(this)) {
            case BuffMergeType.KEEP:
                return true;
            case BuffMergeType.REPLACE:
                added.mergeWith(owner, this, added.getStackMode(this));
                owner.removeBuff(this);
                return false;
            case BuffMergeType.MERGE:
                if (this.mergeWith(owner, added, added.getStackMode(this))) {
                    owner.markBuffsChanged();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void copyTo(BuffNamed other) {
        SimpleDurationBuff o = (SimpleDurationBuff) other;
        o.totalDuration = this.totalDuration;
        o.remainingDuration = this.remainingDuration;
        o.strength = this.strength;
    }

    /**
     * A duration buff of which one copy of a class stands: a new copy merges into the present one,
     * which keeps the longer of the two durations.
     */
    public static class SoloMaxDurationBuff extends SimpleDurationBuff {

        @Override
        protected int getCombineMode(BuffNamed existing) {
            return existing.getClass() == getClass() ? BuffMergeType.MERGE : BuffMergeType.INDEPENDENT;
        }

        @Override
        protected int getStackMode(BuffNamed existing) {
            return existing.getClass() == getClass() ? BuffStackType.MAX : BuffStackType.NONE;
        }
    }
}
