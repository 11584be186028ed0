/*
 * Base for pooled simulation tasks: begin marks a task running, subclasses implement update and
 * call finish to record a result time, and reference counting decides when the task goes back to
 * its pool. acquire and release must be paired; the release that brings the count to zero hands
 * the task to the pool given by setPool.
 */
package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.FeatureFlags;
import com.prirevik.voxelgo.game.dungeon.Progressive;

public abstract class SimTask<T extends Progressive> implements Pool.Poolable {
    private long timestamp;
    protected boolean finished = false;
    private boolean running = false;
    protected long resultTime = 0L;
    protected int refCount = 0;
    protected boolean repeat = true;
    public T target;
    private Pool pool;
    private boolean cancelled = false;

    public SimTask() {
    }

    public SimTask(T target) {
        this.target = target;
    }

    @Override
    public void reset() {
        this.finished = false;
        this.running = false;
        this.repeat = true;
        this.cancelled = false;
        this.resultTime = 0L;
        this.refCount = 0;
        this.target = null;
        resetState();
    }

    public final boolean isFinished() { return this.finished; }
    public final boolean isRunning() { return this.running; }
    public final long getResultTime() { return this.resultTime; }

    /**
     * Clears running as well as setting finished, so the two flags do not both read true after it.
     */
    protected void finish(long resultTime) {
        this.finished = true;
        this.running = false;
        this.resultTime = resultTime;
    }

    public void begin() {
        this.running = true;
    }

    public final void setPool(Pool pool) {
        this.pool = pool;
    }

    public void returnToPool() {
        if (this.pool != null) {
            this.pool.free(this);
            // Cleared after freeing, so a second call cannot free the task into the pool twice.
            this.pool = null;
        }
    }

    public final void acquire() {
        ++this.refCount;
        boolean debug = FeatureFlags.getInstance().debug;
    }

    public final void release() {
        assert this.refCount > 0;
        --this.refCount;
        boolean debug = FeatureFlags.getInstance().debug;
        if (this.refCount <= 0) {
            returnToPool();
        }
    }

    public final SimTask<T> setRepeat(boolean repeat) {
        this.repeat = repeat;
        return this;
    }

    public boolean isRepeat() {
        return this.repeat;
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }

    public final SimTask<T> cancel(boolean set) {
        this.cancelled = set;
        return this;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public final void setTimestamp(long ticks) {
        this.timestamp = ticks;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    protected abstract void resetState();

    public abstract void update(long v);
}
