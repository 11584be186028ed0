/*
 * Passive skill that gives its owner a buff scaling damage by who is on the other side. Damage the
 * owner deals to a unit that has the skill named by data.first is multiplied by 1 + stat X. Damage
 * the owner takes from a unit that has the skill named by data.second is multiplied by 1 - stat Y,
 * floored at zero. Each change posts a chain event carrying the original damage and the
 * difference. The pair is set through onEvent and read on every hit.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IBuffDebugInfo;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtState2;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage1;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.simulation.AttackInfo;

public class DamageAmpVsSkill extends InertSkill {

    /**
     * Pair set by onEvent; when the event data is of another type, both halves are null.
     */
    SkillTypePair data;

    /** Gives the owner the damage amplify buff */
    @Override
    protected final void getState() {
        DmgAmpVsSkillBuff buff = new DmgAmpVsSkillBuff();
        buff.setSkill(this);
        owner.addBuff(buff, owner);
    }

    @Override
    protected final void onEvent(Object data) {
        if (data instanceof SkillTypePair) {
            this.data = (SkillTypePair)data;
        } else {
            // Falls back to a pair of nulls and logs a warning instead of throwing, so both skill
            // lookups receive null.
            this.data = new SkillTypePair(null, null);
            log.warn(this + " was configured with a data paramter that is not an instance of a DamageAmpVsData. It needs an instance of a DamageAmpVsData to function.");
        }
    }

    /** Buff that modifies damage based on our owner and another aggressor */
    public static class DmgAmpVsSkillBuff extends BaseStatus implements IBuff, IBuffDebugInfo, IModifyDamageDealtState2, IModifyTakenDamageStage1 {
        private DamageAmpVsSkill skill;

        /** Sets the skill that created this buff */
        public final void setSkill(DamageAmpVsSkill skill) {
            this.skill = skill;
        }

        /**
         * With stat X at 0.25, 100 damage dealt becomes 125 and the event carries +25. With stat Y
         * at 0.3, 100 damage taken becomes 70 and the event carries -30; a stat Y above 1 gives 0.
         */
        @Override
        public final float modifyDamage(BaseEntity source, BaseEntity target, float damage, AttackInfo attackInfo, GenericSkill skill) {
            // Damage dealt
            if (source == this.skill.getOwner() && target instanceof CombatUnit) {
                CombatUnit cu = (CombatUnit)target;
                if (cu.findSkill(this.skill.data.first) != null) {
                    float ampMult = 1 + SkillStats.getStatXForContext(this.skill);
                    float scaledDamage = ampMult * damage;
                    EventBus.post(EventFactory.newChainEvent(source, target, damage, scaledDamage - damage));
                    return scaledDamage;
                }
                // Damage taken
            } else if (target == this.skill.getOwner() && source instanceof CombatUnit) {
                CombatUnit cu = (CombatUnit)source;
                if (cu.findSkill(this.skill.data.second) != null) {
                    // Clamped at zero so that a stat Y above 1 cannot produce negative damage.
                    float ampMult = Math.max(0, 1 - SkillStats.getStatYForContext(this.skill));
                    float scaledDamage = ampMult * damage;
                    EventBus.post(EventFactory.newChainEvent(source, target, damage, scaledDamage - damage));
                    return scaledDamage;
                }
            }
            // Hits that involve neither side, or where the other unit lacks the matching skill,
            // pass through unchanged.
            return damage;
        }

        @Override
        public final String getDebugInfo() {
            // Shows both multipliers; the resistance is printed without the zero clamp applied on
            // hits.
            return "Effective against " + this.skill.data.first + ": " + (1 + SkillStats.getStatXForContext(this.skill)) + "; Resistance from " + this.skill.data.second + ": " + (1 - SkillStats.getStatYForContext(this.skill));
        }
    }
}
