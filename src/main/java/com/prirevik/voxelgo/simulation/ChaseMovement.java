/*
 * Moves a combat unit toward destination over successive update calls, as a SimTask that ends on
 * arrival, on immobilization, on timeout or when the direction is zero. begin measures the
 * starting distance and starts the walk animation. Each update then recomputes the direction,
 * derives a speed, and either steps the unit or snaps it onto the destination, passing the unused
 * frame time to finish. A facing action is queued periodically and its id is kept so that finish
 * can remove it. Subclasses read speed, distance and previousDistance after calling update.
 */
package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.IImmobilized;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;

public class ChaseMovement extends SimTask<CombatUnit> {
    /**
     * Callers fill this through getDestination, which returns this vector itself.
     */
    protected Vector3 destination;
    private Vector3 direction;
    private Vector3 toTarget;
    protected float speed;
    private Vector2 planarOffset;
    private float speedScale;
    private AnimationPlayer animator;
    private String animationName;
    private float stepTimer;
    protected float distance;
    protected long elapsed;
    /**
     * Distance remaining at the previous update, saved before distance is recomputed.
     */
    protected float previousDistance;
    /**
     * Timestamp of the last queued facing action, or 0 when there is none; finish uses it as the
     * action's id.
     */
    private long pendingEffect;
    /** Time the move may take at most (ms); 0 for no limit. */
    private long maxDuration;

    public ChaseMovement() {
        super(null);
        this.destination = new Vector3();
        this.direction = new Vector3();
        this.toTarget = new Vector3();
        this.planarOffset = new Vector2();
        this.speedScale = 1.0f;
        this.animationName = AnimState.walk.name();
        this.pendingEffect = 0L;
    }

    @Override
    public void resetState() {
        this.planarOffset.setZero();
        this.toTarget.setZero();
        this.direction.setZero();
        this.speed = 0.0f;
        this.destination.setZero();
        this.animator = null;
        this.speedScale = 1.0f;
        this.animationName = AnimState.walk.name();
        this.stepTimer = 0.0f;
        this.distance = 0.0f;
        this.elapsed = 0L;
        this.previousDistance = 0.0f;
        this.pendingEffect = 0L;
        this.maxDuration = 0L;
    }

    @Override
    public void begin() {
        super.begin();
        // A unit already on the destination gets distance 0 and no animation is started.
        this.toTarget.set(this.destination).sub(super.target.getPosition());
        this.distance = this.toTarget.len();
        if (this.distance != 0.0f) {
            this.animator = super.target.getModel();
            if (this.animator != null && this.animationName != null) {
                this.animator.playAnimation(this.animationName, true);
            }
        }
    }

    @Override
    public void update(long dt) {
        this.elapsed += dt;
        // Excess time is handed on: with a 1000 ms limit and 1050 ms elapsed, finish receives 50.
        if (this.maxDuration > 0L && this.elapsed > this.maxDuration) {
            this.finish(this.elapsed - this.maxDuration);
        }
        else if (super.target.hasBuffOfType(IImmobilized.class)) {
            this.finish(dt);
        }
        else {
            this.direction.set(this.destination).sub(super.target.getPosition());
            this.direction.nor();
            float moveSpeed = super.target.getMoveSpeed();
            float scaledMoveSpeed = this.speedScale * moveSpeed;
            float scaledMoveSpeedWithLeniency = this.speedScale * super.target.getMoveSpeed() * 1.75f;
            // Speed mixes the axis components and weights z by 1.75: moveSpeed 4 with direction
            // (0.6, 0, 0.8) gives 2.4 + 0 + 5.6 = 8.
            this.speed = scaledMoveSpeed * Math.abs(this.direction.x) + scaledMoveSpeed * Math.abs(this.direction.y) + scaledMoveSpeedWithLeniency * Math.abs(this.direction.z);
            // The unit direction becomes a velocity whose length is speed.
            this.direction.scl(this.speed);
            // A zero vector means the unit is on the destination, since nor leaves a zero vector
            // unchanged.
            if (this.direction.x == 0.0f && this.direction.y == 0.0f && this.direction.z == 0.0f) {
                this.finish(dt);
            }
            else {
                float dtS = (float)dt / 1000.0f;
                this.previousDistance = this.distance;
                this.toTarget.set(this.destination).sub(super.target.getPosition());
                // distance is measured from the current position, before this frame's step.
                this.distance = this.toTarget.len();
                float moveTotal = this.speed * ((float)dt / 1000.0f);
                if (moveTotal > this.distance) {
                    super.target.setPosition(this.destination);
                    super.target.addMovementDelta(this.distance);
                    // Unused frame time in ms: speed 8, dt 100 and distance 0.5 give (0.8 - 0.5) *
                    // 1000 / 8 = 37.5, which is passed as 37.
                    float leniency = (moveTotal - this.distance) * 1000.0f / this.speed;
                    this.finish((long)leniency);
                }
                else {
                    // direction already has length speed, so scaling it by seconds gives this
                    // frame's displacement.
                    this.toTarget.set(this.direction).scl(((float)dt / 1000.0f));
                    super.target.getPosition().add(this.toTarget);
                    super.target.addMovementDelta(moveTotal);
                }
                if (this.animator != null) {
                    // Animation time runs at speedScale times real time.
                    this.animator.update(this.speedScale * dtS);
                }
                this.stepTimer += dtS;
                // After each stretch of more than 0.35 s the unit is turned toward its travel
                // direction on x and z.
                if (this.stepTimer > 0.35) {
                    this.pendingEffect = UnitAiUtil.addFacingTowards((BaseEntity)super.target, this.direction.x, this.direction.z).getTimestamp();
                    this.stepTimer = 0.0f;
                }
            }
        }
    }

    @Override
    protected final void finish(long leniency) {
        if (this.pendingEffect != 0L) {
            super.target.removeSyncActionById(this.pendingEffect, false);
        }
        super.finish(leniency);
    }

    public final Vector3 getDestination() {
        return this.destination;
    }

    public final ChaseMovement setSpeedScale(float scale) {
        this.speedScale = scale;
        return this;
    }

    public final ChaseMovement setAnimationName(String val) {
        this.animationName = val;
        return this;
    }

    /** Ends the move after the given seconds even if the unit has not arrived. */
    public final ChaseMovement withDuration(float seconds) {
        // A value of 0 disables the limit; 1.5 seconds becomes 1500 ms.
        this.maxDuration = (long) (seconds * 1000.0f);
        return this;
    }
}
