/*
 * A timed buff that absorbs incoming damage. setMultiplier sets both the remaining and the maximum
 * shield amount. absorbDamage takes damage out of the remaining amount and returns the overflow
 * that gets through, expiring the buff once the shield is used up. An optional damage type limits
 * which attacks are absorbed. Merging either adds the two shields or keeps the larger of each, and
 * copyTo carries all shield state over to a copy.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.DamageTypeData;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

/**
 * Applies a shield!
 */
public class SimpleShieldBuff extends SimpleDurationBuff implements IBuff, ICopyToSpawnBuff, IShieldBuff {
    
    // A shield amount equal to this is a special marker; absorbDamage returns -1 for it
    private static final float SPIKY_SHIELD_MULTIPLIER = Integer.MAX_VALUE;
    
    /**
     * Shrinks as damage is absorbed. getShieldPriority divides it by maxShield.
     */
    private float remainingShield;
    private float maxShield;
    private DamageTypeData source;
    private GenericSkill skill;
    
    private float absorbed;
    
    public SimpleShieldBuff() {
    }
    
    public final SimpleShieldBuff setMultiplier(float multiplier) {
        // Both amounts start equal, so a new shield reports a priority of 1.
        this.maxShield = this.remainingShield = multiplier;
        return this;
    }
    
    @Override
    public float absorbDamage(float damage, AttackInfo info, BaseEntity target) {
        // Zero or negative damage reports no overflow and leaves the shield untouched.
        if (damage <= 0) return 0;
        
        // If a damage type is set, only attacks of that type are absorbed
        float shieldAmount = this.source == null || info == null || this.source.damageType == null
                || info.getDamageType() == this.source.damageType ? remainingShield : 0f;
        if (shieldAmount == SPIKY_SHIELD_MULTIPLIER) {
            return -1f;
        }
        // A mismatched damage type, or a shield that is already empty, lets all the damage through
        // as overflow.
        if (shieldAmount == 0) {
            return damage;
        }

        float overflow;
        // Example: with 30 remaining and 50 damage, 30 is used up and the overflow is 20. With 80
        // remaining and 50 damage, the overflow is 0 and 30 is left.
        if (remainingShield < damage) {
            // Shield can't fully absorb the incoming damage
            overflow = damage - remainingShield;
            damage = remainingShield;
        }
        else {
            // Shield can absorb all the damage
            overflow = 0;
        }
        remainingShield -= damage;
        // The buff expires as soon as the shield reaches zero.
        if (remainingShield <= 0) {
            this.expire();
        }
        return overflow;
    }
    
    @Override
    public final float getShieldValue() {
        return absorbed;
    }

    @Override
    public final float getShieldPriority() {
        // This is the fraction of the shield left; for example, 30 of 120 gives 0.25.
        return remainingShield / maxShield;
    }
    
    @Override
    protected final boolean mergeWith(BaseEntity owner, SimpleDurationBuff original, int mergeType) {
        // The base merge runs first for every merge type. Its result is returned when original is
        // not a shield, or when the type is neither ADD nor MAX.
        boolean baseResult = super.mergeWith(owner, original, mergeType);
        if (original instanceof SimpleShieldBuff) {
            SimpleShieldBuff o = (SimpleShieldBuff)original;
            // ADD sums both amounts, so 30/100 merged with 20/50 gives 50/150. MAX takes the
            // larger remaining amount and the larger maximum separately.
            if (mergeType == BuffStackType.ADD) {
                this.remainingShield = this.remainingShield + o.remainingShield;
                this.maxShield = this.maxShield + o.maxShield;
            }
            else if (mergeType == BuffStackType.MAX) {
                this.remainingShield = Math.max(this.remainingShield, o.remainingShield);
                this.maxShield = Math.max(this.maxShield, o.maxShield);
            }
            else {
                return baseResult;
            }
            return true;
        }
        else {
            return baseResult;
        }
    }

    @Override
    public void copyTo(BuffNamed other) {
        super.copyTo(other);
        // The cast assumes that other is a SimpleShieldBuff, which copyBuff ensures by creating
        // the copy from this class.
        SimpleShieldBuff o = (SimpleShieldBuff)other;
        o.remainingShield = this.remainingShield;
        o.maxShield = this.maxShield;
        o.source = this.source;
        o.absorbed = this.absorbed;
        o.skill = this.skill;
    }

    @Override
    public final float getMaxAbsorb() {
        return this.maxShield;
    }
}
