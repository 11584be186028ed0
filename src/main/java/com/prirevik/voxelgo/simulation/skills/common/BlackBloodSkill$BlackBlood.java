package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.RangeFilter;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class BlackBloodSkill$BlackBlood extends BaseStatus implements IBuff, IPreDamageAwareBuff {
        private BlackBloodSkill skill;

        public BlackBloodSkill$BlackBlood(BlackBloodSkill skill) {
            this.skill = skill;
        }

        @Override
        public void onPreDamage(BaseEntity attacker, BaseEntity defender, AttackInfo attack, GenericSkill context) {
            // Only attacks that ignore defense trigger the splash. All other attacks pass through
            // unchanged.
            if (attack.isIgnoresDefense()) {
                // The range is centred by targeting on the skill's owner, with the damage scale as
                // its radius.
                RangeFilter range = RangeFilter.ofRange(skill.getDamageScale());
                Array<CombatUnit> targets = Targeting.findNeutralTargetsWith(skill.getOwner(), range);
                // The splash is credited to the defender, the unit holding this buff, not to the
                // original attacker.
                CombatHelper.dealDamageToAll(defender, skill.getValueSource(), targets);
                // The targets array goes back to the pool after the damage is dealt.
                GdxPools.freeArray(targets);
            }
        }
    }
