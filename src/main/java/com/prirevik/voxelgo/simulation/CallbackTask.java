/*
 * Simulation task that runs a stored callback on update, then finishes at once with dt as its
 * result time; setup must supply the target and callback before update runs.
 */
package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class CallbackTask extends SimTask<BaseEntity> {
    private Runnable callback;

    public CallbackTask() {
        super(null);
    }

    public final void setup(BaseEntity target, Runnable callback) {
        this.target = target;
        this.callback = callback;
    }

    @Override
    protected final void resetState() {
        this.callback = null;
    }

    @Override
    public final void update(long dt) {
        this.callback.run();
        finish(dt);
    }
}
