/*
 * Hit listener that holds knockback settings and forwards them to CombatHelper when it is applied.
 * power, strength and an optional offset are passed on unchanged. relativeToCaster chooses
 * applyKnockback, which also receives the AttackInfo, instead of knockbackScaled.
 */
package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * Hit listener that applies knockback of the given power.
 */
public final class KnockbackEffect implements HitListener {
    private float power;
    private float strength;
    /**
     * Null unless setOffset has been given a vector.
     */
    private Vector3 offset;
    private boolean relativeToCaster;

    public KnockbackEffect(float power, float scale) {
        this.relativeToCaster = false;
        this.power = power;
        this.strength = scale;
    }

    /**
     * The knockback strength is derived from the power by CombatHelper.
     */
    public KnockbackEffect(float power) {
        this(power, CombatHelper.knockbackScale(power));
    }

    /**
     * Copies the values into a vector owned by this effect, so the caller may reuse its own
     * vector; null removes the offset.
     */
    public final void setOffset(Vector3 offset) {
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
        // A power of zero turns the effect off.
        if (this.power != 0.0f) {
            if (this.relativeToCaster) {
                CombatHelper.applyKnockback(hitInfo, source, target, this.offset, this.power, this.strength);
            }
            else {
                CombatHelper.knockbackScaled(source, target, this.offset, this.power, this.strength);
            }
        }
    }

    public final KnockbackEffect setRelativeToCaster(boolean value) {
        this.relativeToCaster = value;
        return this;
    }

    /**
     * Setting 0 disables the effect but leaves strength unchanged, so strength still reflects the
     * power given to the constructor.
     */
    public final KnockbackEffect setPower(float value) {
        this.power = value;
        return this;
    }
}
