package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * A duration buff that does something every interval while it lasts.
 */
public class SimpleIntervalBuff extends SimpleDurationBuff {

    private int interval = 1000;
    private long elapsed;

    public final SimpleIntervalBuff setInterval(long interval) {
        return setInterval(interval, false);
    }

    /**
     * With tickAtStart the first tick comes on the first update, else after one interval.
     */
    public final SimpleIntervalBuff setInterval(long interval, boolean tickAtStart) {
        this.interval = (int) interval;
        this.elapsed = tickAtStart ? interval : 0;
        return this;
    }

    public final int getInterval() {
        return this.interval;
    }

    /**
     * How many ticks the full duration holds, at least one.
     */
    public final int getTickCount() {
        if (this.interval <= 0 || getTotalDuration() < 0) {
            return 1;
        }
        return Math.max(1, (int) (getTotalDuration() / this.interval));
    }

    @Override
    public void onUpdate(BaseEntity owner, long delta) {
        if (this.interval > 0) {
            this.elapsed += delta;
            while (this.elapsed >= this.interval) {
                this.elapsed -= this.interval;
                onTick(owner);
            }
        }
        super.onUpdate(owner, delta);
    }

    /**
     * Runs once every interval.
     */
    protected void onTick(BaseEntity owner) {
    }

    @Override
    public void copyTo(BuffNamed other) {
        super.copyTo(other);
        ((SimpleIntervalBuff) other).interval = this.interval;
        ((SimpleIntervalBuff) other).elapsed = this.elapsed;
    }
}
