package com.prirevik.voxelgo.tick;

import com.prirevik.voxelgo.network.messages.Replay;

/**
 * Records tick counts of a {@link TickAccumulator} in the replay settings.
 */
public final class TickSync {

    /** Tick settings for combat */
    private Replay settings;

    /** Accumulator the tick count is read from */
    private TickAccumulator accumulator;

    /** Whether the end tick was already set */
    private boolean synced = false;

    public TickSync(Replay settings, TickAccumulator accumulator) {
        this.settings = settings;
        this.accumulator = accumulator;
    }

    /** Stores the current tick count as the start tick. */
    public final void syncCurrentTick() {
        // Overwrites any earlier start tick.
        this.settings.combatStartTick = this.accumulator.getTickCount();
    }

    /**
     * Stores the current tick count, at least 1, as the end tick. Only the first call has an effect.
     */
    public final void initializeLimit() {
        if (!this.synced) {
            // At least 1 because TickAccumulator treats an end tick of 0 as no limit.
            this.settings.combatEndTick = Math.max(1, this.accumulator.getTickCount());
            this.synced = true;
        }
    }
}
