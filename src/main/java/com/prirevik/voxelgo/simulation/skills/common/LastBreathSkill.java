/*
 * When the owner dies, its LastBreath buff heals every unit returned by findHostileTargetsWith for
 * the dying unit with Filters.OTHER. getState creates breathStat and must run before the death
 * hook, which reads breathStat through the skill reference stored by setSkill.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.SkillContext;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.targeting.Filters;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;

/**
 * When this hero dies, all allies heal for (statX)
 *
 */
public class LastBreathSkill extends InertSkill {

    /**
     * Reused for every heal: the same AttackInfo is fetched and its damage overwritten for each
     * target.
     */
    public SkillContext    breathStat;
    
    @Override
    protected final void getState() {
        this.breathStat = SkillValueSource.createInstant(this, PayoutType.HEAL);
        LastBreath buff = new LastBreath();
        buff.setSkill(this);
        this.owner.addBuff(buff, this.owner);
    }
    
    public static class LastBreath extends BaseStatus implements IBuff, IDeathAwareBuff {

        /**
         * Set right after construction in getState; onDeath dereferences it.
         */
        private LastBreathSkill skill;

        public final void setSkill(LastBreathSkill skill) {
            this.skill = skill;
        }

        @Override
        public final void onDeath(BaseEntity unit, boolean instakill) {
            Array<CombatUnit> targets = Targeting.findHostileTargetsWith(unit, Filters.OTHER);
            for (int i = 0; i < targets.size; i++) {
                CombatUnit ally = targets.get(i);
                // Sets the skill's primary target before statX is read, so the value is computed
                // with this ally as context.
                this.skill.primaryTarget = ally;
                float val =  SkillStats.getStatXForContext(this.skill);
                // A zero or negative value skips both the heal and the particle for this ally.
                if (val > 0) {
                    AttackInfo attackInfo = this.skill.breathStat.getAttackInfo();
                    attackInfo.setDamage(val);
                    CombatHelper.heal(this.skill.getOwner(), ally, attackInfo, this.skill);
                    EventBus.post(EventFactory.spawnParticleWithScale(ally, "Joints_Grp", ParticleEffect2.Dumbledore_Skill1_Beam, -1, true, false));
                }
            }
            // Frees the pooled array after the loop; targets must not be used afterward.
            GdxPools.freeArray(targets);
        }

    }
}
