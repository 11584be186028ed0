/*
 * Waits a set number of milliseconds on one entity and then finishes, passing on how far the last
 * update overshot. The factory sets the target and duration, begin caches the entity's model
 * (starting idle playback only for combat units), and each update counts the delay down while
 * advancing that model by the same stretch of time.
 */
package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.animation.AnimationPlayer;

public class DelayedAction extends SimTask<BaseEntity> {

    private long remainingTime;
    private AnimationPlayer animation;
    private boolean done;

    public DelayedAction() {
        super(null);
        this.remainingTime = 0;
        this.animation = null;
        this.done = true;
    }

    @Override
    public final void begin() {
        super.begin();
        animation = target.getModel();
        if (animation != null && target instanceof CombatUnit) {
            animation.playAnimation(AnimState.idle, true);
        }
    }

    @Override
    public final void update(long delta) {
        // Example: with 30 ms left and a delta of 50, remainingTime drops to -20, finish gets 20,
        // and the animation is advanced by only the 30 ms that fell inside the delay.
        float seconds = delta / 1000.0f;
        // a duration of -9001 never runs out
        if (remainingTime != -9001) {
            remainingTime -= delta;
            if (remainingTime <= 0) {
                finish(-remainingTime);
                seconds = Math.max(0, (remainingTime + delta) / 1000.0f);
            }
        }
        if (animation != null) {
            animation.update(seconds);
        }
    }

    public final void setDuration(long duration) {
        this.remainingTime = duration;
    }

    @Override
    protected final void resetState() {
        // Restores the constructor's values so a pooled instance starts clean before the factory
        // sets a new target and duration.
        remainingTime = 0;
        animation = null;
        done = true;
    }

    @Override
    public final boolean isRepeat() {
        return done;
    }
}
