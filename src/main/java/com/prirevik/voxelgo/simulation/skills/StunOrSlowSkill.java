/*
 * Makes a casting skill that damages its whole target list through a SKILL_DAMAGE value source
 * whose hit listener stuns or slows each unit hit. The timer is created here rather than by the
 * base class, before super.getState runs, so the listener is in place before the base setup
 * continues.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;

public class StunOrSlowSkill extends CastingSkill {
    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final void getState() {
        // Replaces the timer instead of changing it, so this must come before super.getState.
        this.timer = SkillValueSource.createTyped(this, PayoutType.SKILL_DAMAGE);
        this.timer.setTargetFilter(new StunOrSlowHitListener(this));
        super.getState();
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final void registerListeners() {
        // Only the default filter applies; no selector or primary-only limit is set.
        this.targetingProfile.addFilter(Targeting.defaultFilter);
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final void onCast(String name) {
        // Every unit in the target list is damaged, and each hit runs the stun-or-slow roll.
        CombatHelper.dealDamageToAll(this.owner, this.timer, this.targetList);
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final String getAnimation() {
        return AnimState.skill1.name();
    }
}
