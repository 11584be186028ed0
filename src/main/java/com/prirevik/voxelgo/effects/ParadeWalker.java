/*
 * Per-unit task that plays a walk or idle animation according to its controller's flags, advances
 * that animation each update and moves the unit along x at the controller's progress rate. owner
 * must be set before begin runs, as ParadeController.createWalker does.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.common.random.RandomPicker;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.SimTask;

public class ParadeWalker extends SimTask<CombatUnit> {
    private AnimationPlayer animation;
    private long idleTimer;
    public ParadeController owner;
    private float walkSpeed;

    public ParadeWalker() {}

    @Override
    protected void resetState() {
        owner = null;
        walkSpeed = 0;
        animation = null;
    }
    
    @Override
    public void begin() {
        super.begin();

        animation = target.getModel();
        if (animation != null) {
            if (owner.running) animation.playAnimation(AnimState.walk, true);
            else animation.playAnimation(AnimState.idle, true);
        }
        // Animation rate per unit of delta while running; tempo 4 and move speed 2 give 4 / 2000 =
        // 0.002.
        walkSpeed = owner.tempo / (target.getMoveSpeed() * 1000.0f);

        target.getRotation().setEulerAngles(90, 0, 0);
        idleTimer = 1000 + RandomPicker.getRandom().nextInt(1000);
    }
    
    @Override
    public void update(long delta) {
        if (animation != null) {
            if (owner.paused) animation.playAnimation(AnimState.idle, true);
            // Checked after paused, so finished wins when both flags are set.
            if (owner.finished) animation.playAnimation(AnimState.walk, true);
            float multiplier = owner.running ? (delta * walkSpeed) : ((float)delta / 1000.0f);
            animation.update(multiplier * target.getSpeedMultiplier());
        }

        // advance the position along x
        final float rate = owner.progress;
        Vector3 position = target.getPosition();
        // progress 2 with delta 16 moves the unit 0.032 along x.
        position.x += (rate * delta) / 1000f;

        if ((idleTimer -= delta) <= 0) {
            // Parking the timer at Long.MAX_VALUE lets it expire only once.
            idleTimer = Long.MAX_VALUE;
        }
    }
}
