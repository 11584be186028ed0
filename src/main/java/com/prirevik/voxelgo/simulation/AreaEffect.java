package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * Hit listener that applies knockback within radius.
 */
public final class AreaEffect implements HitListener {
    private float radius;
    private float strength;
    private Vector3 offset;
    private boolean relativeToCaster;

    public AreaEffect(float radius, float scale) {
        this.relativeToCaster = false;
        this.radius = radius;
        this.strength = scale;
    }

    /**
     * The knockback strength is derived from the radius by CombatHelper.
     */
    public AreaEffect(float radius) {
        this(radius, CombatHelper.knockbackScale(radius));
    }

    public final void setOffset(Vector3 offset) {
        // A private copy is kept, so later changes to the caller's vector do not shift the effect.
        // Passing null removes the offset.
        if (offset == null) {
            this.offset = null;
        }
        else {
            if (this.offset == null) {
                this.offset = new Vector3();
            }
            this.offset.set(offset);
        }
    }

    @Override
    public final void apply(BaseEntity source, BaseEntity target, AttackInfo hitInfo) {
        // A radius of zero turns the effect off.
        if (this.radius != 0.0f) {
            if (this.relativeToCaster) {
                CombatHelper.applyKnockback(hitInfo, source, target, this.offset, this.radius, this.strength);
            }
            else {
                CombatHelper.knockbackScaled(source, target, this.offset, this.radius, this.strength);
            }
        }
    }

    public final AreaEffect setRelativeToCaster(boolean value) {
        this.relativeToCaster = value;
        return this;
    }

    public final AreaEffect setRadius(float value) {
        this.radius = value;
        return this;
    }
}
