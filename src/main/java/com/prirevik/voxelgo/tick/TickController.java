package com.prirevik.voxelgo.tick;

import com.prirevik.voxelgo.game.dungeon.BattleSimulation;
import com.prirevik.voxelgo.network.messages.Replay;

/**
 * Holds the replay settings together with the {@link TickAccumulator} and {@link TickSync} that share them.
 */
public final class TickController {

    /** Replay settings for combat */
    public final Replay message = new Replay();

    /** Time controller */
    public final TickAccumulator accumulator;

    public final TickSync sync;

    /** The accumulator under the name the recording screen uses. */
    public final TickAccumulator timeStepper;

    /**
     * Both parts share the one Replay, so an end tick set through sync limits the accumulator.
     */
    public TickController(TickListener listener, BattleSimulation clock) {
        this.accumulator = new TickAccumulator(message, listener, clock);
        this.sync = new TickSync(message, accumulator);
        this.timeStepper = accumulator;
    }
}
