/*
 * Shield that heals its owner for part of every amount it absorbs. setSource must run before any
 * damage arrives, because absorbDamage reads the skill and value source it sets. copyTo hands both
 * to the copy. A second shield of this type is kept rather than replaced.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;

public class HulkShieldBuff extends SimpleShieldBuff {

    private GenericSkill skill;
    private SkillValueSource valueSource;
    
    public final HulkShieldBuff setSource(GenericSkill skill) {
        this.skill = skill;
        this.valueSource = SkillValueSource.createTyped(skill, PayoutType.HEAL);
        return this;
    }

    @Override
    public final float absorbDamage(float amount, AttackInfo attackInfo, BaseEntity owner) {
        float unabsorbed = super.absorbDamage(amount, attackInfo, owner);
        
        float absorbed = amount - unabsorbed;
        // Example: absorbing 100 of 150, with chance 0.5 and stat Y 0.4, heals 100 * 0.2 = 20, and
        // 50 is returned as unabsorbed.
        float healAmount = absorbed * (skill.getChanceFor(owner) * SkillStats.getStatYForContext(skill));
        // No heal is sent to an owner whose health is already 0 or below.
        if (owner.getHealth() > 0) {
            this.valueSource.setValue(healAmount);
            CombatHelper.heal(owner, owner, this.valueSource.getAttackInfo(), this.skill);
        }
        
        return unabsorbed;
    }
    
    @Override
    public final void copyTo(BuffNamed buff) {
       // The copy gets the same skill and value source objects, not new ones.
       super.copyTo(buff);
       ((HulkShieldBuff)buff).skill = this.skill;
       ((HulkShieldBuff)buff).valueSource = this.valueSource;
    }

    @Override
    protected final int getCombineMode(BuffNamed buff) {
        if (buff instanceof HulkShieldBuff) {
            return BuffMergeType.KEEP;
        }
        return super.getCombineMode(buff);
    }

    @Override
    protected final int getStackMode(BuffNamed buff) {
        if (buff instanceof HulkShieldBuff) {
            return BuffStackType.STACK;
        }
        return BuffStackType.NONE;
    }
    
}
