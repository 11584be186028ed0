/*
 * Moves an entity from its position at begin to endPosition over duration seconds, shaping the
 * progress with a libGDX Interpolation. Each update adds the elapsed ms, turns them into a ratio
 * clamped to 0..1, interpolates each enabled axis and records the distance travelled through
 * addMovementDelta. While moving it sets the facing from the x/y step and, for SimEntity targets,
 * a pitch angle from the z step. When the ratio reaches 1, or an update arrives after the task has
 * finished, the entity is placed exactly on endPosition.
 */
package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.IImmobilized;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.SimEntity;

public class LerpMovement extends SimTask<BaseEntity> {
    protected float duration;
    private long elapsed;
    private Vector2 planarOffset;
    private Vector3 startPosition;
    /**
     * Filled before begin, since begin only records the start position.
     */
    protected Vector3 endPosition;
    private Interpolation interpolation;
    /**
     * An axis left false keeps the entity's current coordinate instead of being interpolated.
     */
    private boolean lerpX;
    private boolean lerpY;
    private boolean lerpZ;
    private boolean faceDirection;
    /**
     * Reported by isRepeat.
     */
    private boolean interruptible;
    private boolean ignoresImmobilized;

    public LerpMovement() {
        super(null);
        this.planarOffset = new Vector2();
        this.startPosition = new Vector3();
        this.endPosition = new Vector3();
        this.interpolation = Interpolation.linear;
        this.lerpX = true;
        this.lerpY = true;
        this.lerpZ = true;
        this.faceDirection = true;
        this.interruptible = true;
        this.ignoresImmobilized = false;
    }

    @Override
    protected final void resetState() {
        this.startPosition.setZero();
        this.endPosition.setZero();
        this.duration = 0.0f;
        this.interpolation = Interpolation.linear;
        this.lerpX = true;
        this.lerpY = true;
        this.lerpZ = true;
        this.elapsed = 0L;
        this.faceDirection = true;
        this.interruptible = true;
        this.ignoresImmobilized = false;
    }

    @Override
    public final void begin() {
        super.begin();
        // The start is captured when the task begins, not when it is configured.
        this.startPosition.set(super.target.getPosition());
        // A zero duration finishes immediately, but the walk animation below is still started.
        if (this.duration == 0.0f) {
            this.finish(0L);
        }
        if (this.faceDirection && super.target.getModel() != null) {
            super.target.getModel().playAnimation(AnimState.walk, true);
        }
    }

    @Override
    public final void update(long dt) {
        // Immobilization stops the entity where it stands, without moving it to the end.
        if (!this.ignoresImmobilized && super.target.hasBuffOfType(IImmobilized.class)) {
            this.finish(dt);
        }
        else if (super.finished) {
            float distAdded = super.target.getPosition().dst(this.endPosition);
            super.target.setPosition(this.endPosition);
            super.target.addMovementDelta(distAdded);
            this.finish(dt);
        }
        else {
            if (this.faceDirection && super.target.getModel() != null) {
                super.target.getModel().update(((float)dt / 1000.0f));
            }
            this.elapsed += dt;
            // elapsed is in ms and duration in seconds: 250 ms of a 0.5 s move gives a ratio of
            // 0.5.
            float ratio = MathUtils.clamp(this.elapsed / (this.duration * 1000.0f), 0.0f, 1.0f);
            // The last frame sets endPosition exactly instead of an interpolated value.
            if (ratio == 1.0f) {
                float distAdded = super.target.getPosition().dst(this.endPosition);
                super.target.setPositionXYZ(this.endPosition.x, this.endPosition.y, this.endPosition.z);
                super.target.addMovementDelta(distAdded);
                this.finish(0L);
            }
            else {
                float newX = super.target.getPosition().x;
                if (this.lerpX) {
                    newX = this.interpolation.apply(this.startPosition.x, this.endPosition.x, ratio);
                }
                float newY = super.target.getPosition().y;
                if (this.lerpY) {
                    newY = this.interpolation.apply(this.startPosition.y, this.endPosition.y, ratio);
                }
                float newZ = super.target.getPosition().z;
                if (this.lerpZ) {
                    newZ = this.interpolation.apply(this.startPosition.z, this.endPosition.z, ratio);
                }
                // Step on x and y, used both for facing and as the horizontal length of the pitch
                // angle.
                this.planarOffset.set(newX - super.target.getPosition().x, newY - super.target.getPosition().y);
                if (this.faceDirection) {
                    // Vector2.angle gives degrees counterclockwise from the x axis.
                    super.target.setSpeed(this.planarOffset.angle());
                }
                if (super.target instanceof SimEntity) {
                    // Pitch is the rise over the planar step, converted to degrees and negated: a
                    // rise of 1 over a step of 1 gives -45.
                    float newAngle = (float)Math.atan2(newZ - super.target.getPosition().z, this.planarOffset.len());
                    ((SimEntity)super.target).setHeight(-57.295776f * newAngle);
                }
                // The movement delta is the straight-line length of this frame's step.
                float distAdded = super.target.getPosition().dst(newX, newY, newZ);
                super.target.setPositionXYZ(newX, newY, newZ);
                super.target.addMovementDelta(distAdded);
            }
        }
    }

    public final LerpMovement setInterpolation(Interpolation interpolation) {
        this.interpolation = interpolation;
        return this;
    }

    public final LerpMovement setIgnoreImmobilized(boolean val) {
        this.ignoresImmobilized = val;
        return this;
    }

    @Override
    public final boolean isRepeat() {
        return this.interruptible;
    }
}
