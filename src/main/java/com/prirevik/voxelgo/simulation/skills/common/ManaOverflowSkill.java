/*
 * At each round end the owner's buff rolls chance for that round. On success, it applies statX
 * through applyHealthChange to every unit that findHostileTargetsWith returns for the owner with
 * Filters.OTHER.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IRoundEndBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.targeting.Filters;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

/**
 * At the end of a round, may apply (statX) to every other unit found around the owner.
 *
 */
public class ManaOverflowSkill extends InertSkill {
    
    @Override
    protected final void getState() {
        // Adds the buff only if the owner has none of this type, so calling getState again does
        // not stack a second round-end effect.
        if (!this.owner.hasBuffOfType(ManaOverflowBuff.class)) {
            this.owner.addBuff(new ManaOverflowBuff(), this.owner);
        }
    }
    
    public class ManaOverflowBuff extends BaseStatus implements IBuff, IRoundEndBuff {

        @Override
        public final void onRoundEnd(int round) {
            // Rolls once per round, not per target: either every found unit is affected or none
            // is.
            if (rollChance(round)) {
                Array<CombatUnit> targets = Targeting.findHostileTargetsWith(ManaOverflowSkill.this.getOwner(), Filters.OTHER);
                for (int i = 0; i < targets.size; i++) {
                    ManaOverflowSkill.this.getOwner();
                    CombatHelper.applyHealthChange(targets.get(i), SkillStats.getStatXForContext(ManaOverflowSkill.this), true, ManaOverflowSkill.this);
                }
                // Freed inside the successful branch, the only place the array is taken.
                GdxPools.freeArray(targets);
            }
        }

		@Override
		public final String getName() {
			// A fixed name, not derived from the skill.
			return "ManaOverflowBuff";
		}
        
        
    }
    
}
