/*
 * Builds a damage-typed SkillValueSource with the default hit kind and attaches a BlackBlood
 * status to the owner. When the status sees an attack that ignores defense before its damage
 * lands, it starts a burst. Neutral targets within the skill's damage scale of the owner take the
 * value source's damage. The target array is taken from a pool and freed after each burst.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.HitKind;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;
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

/**
 * Deals damage to the targets around the owner on hits that ignore defense.
 */
public class BlackBloodSkill extends InertSkill {

    /**
     * Created in getState and read by the status through getValueSource, so getState must run
     * before any burst.
     */
    private SkillValueSource valueSource;

    @Override
    protected void getState() {
        valueSource = SkillValueSource.createTyped(this, PayoutType.DAMAGE);
        valueSource.setHitKind(HitKind.DEFAULT);
        owner.addBuff(new BlackBlood(this), owner);
    }

    public SkillValueSource getValueSource() {
        return valueSource;
    }

    public static class BlackBlood extends BaseStatus implements IBuff, IPreDamageAwareBuff {
            private BlackBloodSkill skill;

            public BlackBlood(BlackBloodSkill skill) {
                this.skill = skill;
            }

            @Override
            public void onPreDamage(BaseEntity attacker, BaseEntity defender, AttackInfo attack, GenericSkill context) {
                if (attack.isIgnoresDefense()) {
                    // The range is measured from the skill owner, not from the attacker or the
                    // defender.
                    RangeFilter range = RangeFilter.ofRange(skill.getDamageScale());
                    Array<CombatUnit> targets = Targeting.findNeutralTargetsWith(skill.getOwner(), range);
                    // The defender, not the skill owner, is passed as the dealer of the burst
                    // damage.
                    CombatHelper.dealDamageToAll(defender, skill.getValueSource(), targets);
                    GdxPools.freeArray(targets);
                }
            }
        }
}
