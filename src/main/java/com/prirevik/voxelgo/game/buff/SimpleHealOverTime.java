/*
 * Heals the owner on each tick, in one of two ways. With a skill value source, the heal is
 * credited to that skill's owner. Without a source, the owner heals itself by the fixed amount.
 * setHealing with a number sets that fixed amount, which is used only while no source is set.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;

/**
 * Healing over time: every interval its owner is healed by the amount of its source, or by a
 * fixed amount when it has none.
 */
public class SimpleHealOverTime extends SimpleIntervalBuff {

    protected SkillValueSource source;
    /**
     * Its damage field holds the fixed heal per tick; copyTo copies only that value into the other
     * buff's own instance.
     */
    private final AttackInfo fixed = AttackInfo.obtain();

    public SimpleHealOverTime setSource(SkillValueSource source) {
        this.source = source;
        return this;
    }

    public SimpleHealOverTime setHealing(SkillValueSource healing) {
        return setSource(healing);
    }

    public final SimpleHealOverTime setHealing(float amountPerTick) {
        this.fixed.setDamage(amountPerTick);
        return this;
    }

    @Override
    protected void onTick(BaseEntity owner) {
        if (this.source != null) {
            // A source without a skill makes the owner its own healer.
            BaseEntity healer = this.source.getSkill() != null ? this.source.getSkill().getOwner() : owner;
            CombatHelper.heal(healer, owner, this.source.getAttackInfo(), this.source.getSkill());
        }
        else {
            CombatHelper.heal(owner, owner, this.fixed, null);
        }
    }

    @Override
    public void copyTo(BuffNamed other) {
        super.copyTo(other);
        SimpleHealOverTime o = (SimpleHealOverTime) other;
        o.source = this.source;
        o.fixed.setDamage(this.fixed.getDamage());
    }
}
