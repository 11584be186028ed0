/*
 * Holds one AttackInfo per source and refills it on every getAttackInfo call. The payout type
 * picks a raw amount: the skill's stat X, Y, Z or W, the owner's attack damage, a fixed 1, or a
 * stored base value. That amount is then scaled by the multiplier and shifted by the offset. The
 * chained setters either change that calculation or write straight into the held AttackInfo, so
 * every caller gets, and sees changes to, the same object.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.HitKind;
import com.prirevik.voxelgo.simulation.HitListener;
import com.prirevik.voxelgo.simulation.SkillContext;

/**
 * The SkillValueSource generates attack info for a skill or other context. If you've got a thing that needs an
 * amount of damage, such as a status, skill, etc, you give it a SkillValueSource to figure out the real value. This
 * way, things like status can use the data in their skill item, like stat 1, without knowing which sort of stat
 * they want to use.
 */
public final class SkillValueSource implements SkillContext {

    private GenericSkill skill;
    /**
     * Applied to the raw amount before the offset is added.
     */
    private float multiplier = 1.0f;
    private float offset = 0;
    private float baseValue = 0;
    /**
     * Obtained once in the constructor and returned by every getAttackInfo call.
     */
    private AttackInfo value;
    /**
     * One of the PayoutType constants; any type the switch does not list pays 0.
     */
    private int type;
    private boolean instantaneous;

    private SkillValueSource(GenericSkill skill, int type) {
        this.skill = skill;
        this.type = type;
        value = AttackInfo.obtain();
    }

    /**
     * Pays the owner's attack damage at the skill's level as a skill hit that ignores defense.
     */
    public static SkillValueSource create(GenericSkill skill) {
        SkillValueSource retval = new SkillValueSource(skill, PayoutType.ATTACK_DAMAGE);
        retval.value.setLevel(skill.getLevel()).setCategory(HitKind.SKILL).setIgnoresDefense(true);
        return retval;
    }

    /**
     * Like create, but with the given payout type and without ignoring defense.
     */
    public static SkillValueSource createTyped(GenericSkill skill, int type) {
        SkillValueSource retval = new SkillValueSource(skill, type);
        retval.value.setLevel(skill.getLevel()).setCategory(HitKind.SKILL);
        return retval;
    }

    /**
     * Sets neither level nor category; only the knockback flag and the instantaneous flag are set.
     */
    public static SkillValueSource createInstant(GenericSkill skill, int type) {
        SkillValueSource retval = new SkillValueSource(skill, type);
        retval.value.setKnockbackable(false);
        retval.instantaneous = true;
        return retval;
    }

    @Override
    public final AttackInfo getAttackInfo() {
        switch (type) {
            // Calculate the correct value using the type
            case PayoutType.STAT_X:
                value.setDamage(SkillStats.getStatXForContext(skill));
                break;
            case PayoutType.STAT_Y:
                value.setDamage(SkillStats.getStatYForContext(skill));
                break;
            case PayoutType.STAT_Z:
                value.setDamage(SkillStats.getStatZForContext(skill));
                break;
            case PayoutType.STAT_W:
                value.setDamage(SkillStats.getStatWForContext(skill));
                break;
            case PayoutType.ATTACK_DAMAGE:
                value.setDamage(skill.getOwner().getStat(ItemStat.ATTACK_DAMAGE));
                break;
            case PayoutType.FIXED_ONE:
                value.setDamage(1.0f);
                break;
            case PayoutType.BASE_VALUE:
                value.setDamage(baseValue);
                break;
            default:
                value.setDamage(0.0f);
                break;
        }
        // Multiply and offset the value
        value.scaleDamage(multiplier);
        value.setDamage(value.getDamage() + offset);

        // The delay is reset on each fetch of the shared instance.
        value.resetDelay();
        return value;
    }

    @Override
    public final GenericSkill getSkill() {
        return skill;
    }

    public final SkillValueSource setEnabled(boolean enabled) {
        value.setKnockbackable(false);  // the flag is ignored
        return this;
    }

    public final SkillValueSource setMultiplier(float newValue) {
        multiplier = newValue;
        return this;
    }

    public final SkillValueSource setOffset(float newValue) {
        offset = newValue;
        return this;
    }

    public final SkillValueSource setType(int newType) {
        this.type = newType;
        return this;
    }

    public final SkillValueSource setLevel(int newLevel) {
        value.setLevel(newLevel);
        return this;
    }

    /**
     * Adds a hit listener, whereas addTargetFilter below adds a post listener.
     */
    public final SkillValueSource setTargetFilter(HitListener filter) {
        value.addHitListener(filter);
        return this;
    }

    public final SkillValueSource addTargetFilter(HitListener filter) {
        value.addPostListener(filter);
        return this;
    }

    public final SkillValueSource setHitKind(int hitKind) {
        value.setCategory(hitKind);
        return this;
    }

    /**
     * Pays the given amount from now on.
     */
    public final SkillValueSource setValue(float amount) {
        // Also switches the type to BASE_VALUE, whereas setBaseValue stores the amount but leaves
        // the type unchanged.
        this.type = PayoutType.BASE_VALUE;
        this.baseValue = amount;
        return this;
    }

    public final float getBaseValue() {
        return this.baseValue;
    }

    /** Sets the base value (not necessarily damage) */
    public final SkillValueSource setBaseValue(float v) {
        this.baseValue = v;
        return this;
    }

    @Override
    public final boolean isActive() {
        // Returns the instantaneous flag, which only createInstant sets.
        return instantaneous;
    }

    @Override
    public final boolean isComplete() {
        // A NONE type or a non-positive multiplier returns false without computing anything.
        // Otherwise the value is computed, which refills the shared AttackInfo, and must be
        // positive and not silent; for example, stat X 3 with offset -5 gives -2, so the result is
        // false.
        if (type == PayoutType.NONE) {
            return false;
        }
        if (multiplier <= 0) {
            return false;
        }
        AttackInfo toCheck = getAttackInfo();
        return !(toCheck.isSilent() || toCheck.getDamage() <= 0);
    }

    public final SkillValueSource setPersistent(boolean persistent) {
        value.setFromSkill(persistent);
        return this;
    }
}
