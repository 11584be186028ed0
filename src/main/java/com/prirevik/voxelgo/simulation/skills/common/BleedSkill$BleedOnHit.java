package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BleedDebuff;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AttackInfo;

public class BleedSkill$BleedOnHit extends BaseStatus implements IBuff, IOnHitAwareBuff {
        private BleedSkill skill;

        public final void setSkill(BleedSkill skill) {
            this.skill = skill;
        }

        @Override
        public final void onHit(BaseEntity attacker, BaseEntity defender, AttackInfo attack) {
            // Only combat units can take the bleed.
            if (defender instanceof CombatUnit) {
                // Only knockbackable attacks apply a bleed.
                if (attack.isKnockbackable()) {
                    CombatUnit target = (CombatUnit)defender;
                    BleedDebuff debuffBuff = new BleedDebuff();
                    debuffBuff.setSource(skill.context);
                    // The debuff takes its max targets and duration from this skill.
                    debuffBuff.setInterval(skill.getMaxTargets());
                    debuffBuff.setDuration(skill.getCastDelay());
                    // The debuff is credited to the skill's owner, not to the attacker of this
                    // hit.
                    target.addBuff(debuffBuff, skill.owner);
                }
            }
        }
    }
