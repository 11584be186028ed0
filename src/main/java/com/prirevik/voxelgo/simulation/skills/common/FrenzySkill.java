/*
 * Raises the owner's outgoing damage the more health it has lost. getState attaches one
 * FrenzyBuff. Its modifyDamage first makes a chance roll against the target, then multiplies
 * damage by 1 plus a missing-health bonus scaled by statX. getDebugInfo recomputes the same
 * multiplier for display.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.math.MathUtils;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IBuffDebugInfo;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtState2;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

public class FrenzySkill extends InertSkill {

    @Override
    protected final void getState() {
        this.owner.addBuff(new FrenzyBuff(), this.owner);
    }
    
    public class FrenzyBuff extends BaseStatus implements IBuff, IBuffDebugInfo, IModifyDamageDealtState2 {
        @Override
        public final float modifyDamage(BaseEntity unit, BaseEntity target, float damage, AttackInfo attackInfo, GenericSkill skill) {
            // The roll is made for the target, and a failed roll leaves damage unchanged.
            if (!rollChanceFor(target)) {
                return damage;
            }
            float healthPercent = 1 - unit.getHealth() / unit.getFraction(); // returns a number from (0, 1)
            // Clamping keeps the value in [0, 1] even if health is above getFraction or below
            // zero.
            healthPercent = MathUtils.clamp(healthPercent, 0.0f, 1.0f);
            // Example: health 30 with fraction 100 gives 0.7; with statX 0.01, statVal is 0.7 *
            // 100 * 0.01 = 0.7, so damage is multiplied by 1.7.
            float statVal = healthPercent * 100 * SkillStats.getStatXForContext(FrenzySkill.this);
            
            return damage * (1 + statVal);
        }

        /**
         * Repeats the modifyDamage formula without the roll, so both must change together.
         */
        @Override
        public final String getDebugInfo() {
            // Reads the skill owner, because no unit is passed to this method.
            float healthPercent = 1 - FrenzySkill.this.owner.getHealth() / FrenzySkill.this.owner.getFraction(); // returns a number from (0, 1)
            healthPercent = MathUtils.clamp(healthPercent, 0.0f, 1.0f);
            float statVal = healthPercent * 100 * SkillStats.getStatXForContext(FrenzySkill.this);

            return "Frenzy Multiplier: " + (1 + statVal);
        }
    }
}
