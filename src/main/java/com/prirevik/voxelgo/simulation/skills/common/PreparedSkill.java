/*
 * Skill that, when its state is set up, shields each unit returned by a hostile-target search for
 * the owner. Units that already hold a NotShieldableBuff are left out. Each shield takes the
 * skill's stat X as its multiplier and the skill's cast delay as its duration, with the owner as
 * source. PreparedShield merges and stacks with other PreparedShields as the same type. Against
 * other buffs it uses its parent's merge rule but always stacks as another type.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BuffMergeType;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.BuffStackType;
import com.prirevik.voxelgo.game.buff.NotShieldableBuff;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

public class PreparedSkill extends InertSkill {

    @Override
    protected final void getState() {
        Array<CombatUnit> targets = Targeting.findHostileTargets(owner);
        for (BaseEntity unit : targets) {
            // Units carrying any NotShieldableBuff are skipped entirely and get no shield.
            if (!unit.hasBuffOfType(NotShieldableBuff.class)) {
                // A new shield is built for each unit rather than one instance being shared among
                // them.
                PreparedShield effect = new PreparedShield();
                effect.setMultiplier(SkillStats.getStatXForContext(this));
                effect.setDuration(getCastDelay());
                unit.addBuff(effect, owner);
            }
        }
        
        // The target array is released once every unit has been handled.
        GdxPools.freeArray(targets);
    }

    public static class PreparedShield extends SimpleShieldBuff {

        @Override
        protected final int getCombineMode(BuffNamed other) {
            // Same-type merging applies only against another PreparedShield; any other buff falls
            // back to SimpleShieldBuff's rule.
            return (other instanceof PreparedShield) ? BuffMergeType.SAME_TYPE : super.getCombineMode(other);
        }

        @Override
        protected final int getStackMode(BuffNamed other) {
            // Unlike getCombineMode, this does not defer to the parent: every non-PreparedShield
            // buff stacks as OTHER_TYPE.
            return (other instanceof PreparedShield) ? BuffStackType.SAME_TYPE : BuffStackType.OTHER_TYPE;
        }
        
    }
    
}
