/*
 * Gives the owner a BleedOnHit status that adds a BleedDebuff to each CombatUnit hit by an attack
 * that can be knocked back. The debuff takes its source from context, a damage-typed value source
 * built with setEnabled(false). Its tick interval comes from the skill's max-target stat and its
 * duration from the cast delay.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.SkillContext;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BleedDebuff;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AttackInfo;

public class BleedSkill extends InertSkill {
    /**
     * Public so that each debuff built in onHit can use it as its source. It is read at hit time,
     * not when the status is added.
     */
    public SkillContext context;

    @Override
    protected void getState() {
        BleedOnHit bleed = new BleedOnHit();
        bleed.setSkill(this);
        owner.addBuff(bleed, owner);
        context = SkillValueSource.createTyped(this, PayoutType.DAMAGE).setEnabled(false);
    }

    public static class BleedOnHit extends BaseStatus implements IBuff, IOnHitAwareBuff {
            private BleedSkill skill;

            public final void setSkill(BleedSkill skill) {
                this.skill = skill;
            }

            @Override
            public final void onHit(BaseEntity attacker, BaseEntity defender, AttackInfo attack) {
                // Entities that are not a CombatUnit are skipped, because only a CombatUnit is
                // cast and given the debuff.
                if (defender instanceof CombatUnit) {
                    if (attack.isKnockbackable()) {
                        CombatUnit target = (CombatUnit)defender;
                        BleedDebuff debuffBuff = new BleedDebuff();
                        debuffBuff.setSource(skill.context);
                        // The max-target stat is reused as the tick interval. Each qualifying hit
                        // adds a new BleedDebuff instance.
                        debuffBuff.setInterval(skill.getMaxTargets());
                        debuffBuff.setDuration(skill.getCastDelay());
                        target.addBuff(debuffBuff, skill.owner);
                    }
                }
            }
        }
}
