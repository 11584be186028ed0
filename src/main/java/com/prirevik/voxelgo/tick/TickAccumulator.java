package com.prirevik.voxelgo.tick;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.BattleSimulation;
import com.prirevik.voxelgo.network.messages.Replay;

/**
 * Controls time in the battle world by advancing the simulation in fixed steps.
 */
public final class TickAccumulator {
    private BattleSimulation clock;
    private TickListener listener;
    private Replay settings;

    /** Tick count before the latest step */
    private static int lastTick = 0;

    private int tickCount = 0;
    /** Part of a millisecond of scaled time carried to the next frame */
    private float fractionMs = 0f;
    /**
     * Starts paused, so advance does nothing until resume().
     */
    private boolean paused = true;
    private float timeScale = 1f;

    public TickAccumulator(Replay settings, TickListener listener, BattleSimulation clock) {
        new Array<>();
        new Array<>();
        this.clock = clock;
        this.settings = settings;
        this.listener = listener;
    }

    public final int getTickCount() {
        return tickCount;
    }

    /** Runs as many fixed simulation steps as the scaled elapsed time allows.
     * 
     * @param delta the amount of time since the last frame, in seconds
     * @return the amount of time scaled by the time scale factor, or 0 when paused
     */
    public final float advance(float delta) {
        // The return value is delta times timeScale however many steps ran, or 0 when paused.
        float actualTick = 0;
        if (!paused) {
        	float scaledDelta = delta * timeScale;
        	int tickMs = clock.stepMs;
        	actualTick = scaledDelta;
        	
            // Leftover milliseconds plus this frame's scaled time, with the fraction kept for the next frame.
            // Example: 7 ms left, 0.02 s scaled and 16 ms steps give 27, so one step runs and 11
            // carry over.
            float totalMs = clock.elapsedMs + fractionMs + (1000.0f * scaledDelta);
            int stepMs = (int) totalMs;
            fractionMs = totalMs - stepMs;
            
            // clock.stepMs must be positive, or this loop never ends.
            while (stepMs >= tickMs) {
            	lastTick = tickCount;
                clock.updateWorld(tickMs, true);
                this.listener.updateBattle(tickMs);
                stepMs -= tickMs;

                long lastTick = this.tickCount;
                this.tickCount += 1;

                // Notifies once, on the step that first passes a positive end tick. The leftover
                // time stays in elapsedMs. An end tick of 0 means no limit.
                if (this.settings.combatEndTick > 0 && this.tickCount > this.settings.combatEndTick
                        && lastTick <= this.settings.combatEndTick) {
                    this.listener.finishBattle();
                    break;
                }
            }

            clock.elapsedMs = stepMs;
        }
        return actualTick;
    }

    public final void pause() {
        paused = true;
    }

    public final void resume() {
        paused = false;
    }
}
