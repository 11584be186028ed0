/*
 * Task that turns its target about the Y axis to angle over duration ticks, and whose isRepeat
 * always returns true. begin builds the goal quaternion, each update slerps the entity's current
 * rotation toward it by the elapsed fraction of duration, and the final update snaps to the goal
 * and finishes with the overshoot as its result time. The target, angle and duration must be set
 * before begin.
 */
package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * A simulation task which rotates the entity every tick to the
 * desired rotation.
 */
public class RotateTask extends SimTask<BaseEntity> {
    protected float angle;
    private long remaining;
    private long duration;
    private boolean active = true;
    private Quaternion targetRotation;

    public RotateTask() {
        super(null);
        this.targetRotation = new Quaternion();
    }

    @Override
    public final void begin() {
        super.begin();
        this.targetRotation.set(this.target.getRotation());
        this.targetRotation.setFromAxis(Vector3.Y, this.angle);
    }

    @Override
    public final void update(long dt) {
        this.remaining -= dt;
        if (this.remaining <= 0) {
            this.target.getRotation().set(this.targetRotation);
            // The result time is the overshoot: remaining 10 with dt 16 leaves -6, so finish(6).
            finish(-this.remaining);
            return;
        }

        // Reached only while remaining is above zero, so duration is positive here; duration 100
        // with remaining 40 gives progress 0.6.
        float progress = (this.duration - this.remaining) / (float)this.duration;
        this.target.getRotation().slerp(this.targetRotation, progress);
    }

    public final void setDuration(long duration) {
        this.remaining = duration;
        this.duration = duration;
    }

    @Override
    protected final void resetState() {
        this.remaining = 0;
        this.angle = 0.0f;
        this.active = true;
    }

    @Override
    public final boolean isRepeat() {
        return this.active;
    }

    public final void resetDuration(long ticks) {
        this.remaining = ticks;
        this.duration = ticks;
    }
}
