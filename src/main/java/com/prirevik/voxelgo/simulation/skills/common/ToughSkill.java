/*
 * Passive skill whose buff caps the damage its holder takes at the second damage-modification
 * stage. Each hit rolls the skill's chance against the target: success picks stat X as the cap,
 * failure stat Y. The cap is then scaled by the attacker's damage multiplier. Damage above the
 * scaled cap is cut down to it, with a toughProc event posted unless the attack came from a skill.
 * Damage at or below the cap passes through unchanged.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.effects.ChangeKind;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage2;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

public class ToughSkill extends InertSkill {

    @Override
    protected final void getState() {
        Tough buff = new Tough();
        buff.setSkill(this);
        owner.addBuff(buff, owner);
    }

    public static class Tough extends BaseStatus implements IBuff, IModifyTakenDamageStage2 {

        private ToughSkill skill;

        public final void setSkill(ToughSkill skill) {
            this.skill = skill;
        }

        @Override
        public final float modifyDamage(BaseEntity target, BaseEntity source, float damage, AttackInfo attackInfo, GenericSkill skill) {
            // this.skill is required here because the parameter named skill hides the field; the
            // roll is made against the target on every hit.
            boolean isFlatDamageCap = this.skill.rollChanceFor(target);
            float cap = isFlatDamageCap
                    ? SkillStats.getStatXForContext(this.skill)
                    : SkillStats.getStatYForContext(this.skill);
            // Example: cap 100 with a source multiplier of 1.5 gives a limit of 150, so 200 damage
            // becomes 150 and 120 stays 120.
            float limit = cap * source.getDamageMultiplier();
            if (damage > limit) {
                if (!attackInfo.isFromSkill()) {
                    EventBus.post(EventFactory.newNamedIndexedEvent(source, AboutLabels.toughProc.toString(), ChangeKind.SKILL_PROC));
                }
                // The cap applies to skill attacks as well; only the proc event is withheld for
                // them.
                return limit;
            }

            return damage;
        }

    }

}
