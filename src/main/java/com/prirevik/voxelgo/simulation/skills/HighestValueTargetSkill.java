/*
 * Makes a casting skill that picks the highest-value neutral-filtered unit and, on cast, deals
 * damage only to that primary target through the timer value source, playing the skill2 animation.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

public class HighestValueTargetSkill extends CastingSkill {
    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final void registerListeners() {
        this.targetingProfile.addFilter(Targeting.neutralFilter);
        this.targetingProfile.setSelector(TargetPriorities.highestValue);
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final void onCast(String name) {
        // Unlike the area skills, no range query is made; only the primary target is hit.
        CombatHelper.dealDamage(this.owner, this.timer, this.primaryTarget);
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final String getAnimation() {
        return AnimState.skill2.name();
    }
}
