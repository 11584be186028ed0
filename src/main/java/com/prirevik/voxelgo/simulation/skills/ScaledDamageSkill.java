package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

/**
 * Hits the primary target harder the more health the owner has lost: at half health the damage is one and a half times the base.
 */
public class ScaledDamageSkill extends CastingSkill {
    @Override
    protected final void registerListeners() {
        this.targetingProfile.addFilter(Targeting.neutralFilter);
        this.targetingProfile.setSelector(TargetPriorities.frontFirst);
    }

    @Override
    protected final void onCast(String name) {
        // The multiplier is set before each hit, from the owner's missing share of health.
        this.timer.setMultiplier(2.0f - this.owner.getHealth() / this.owner.getFraction());
        CombatHelper.dealDamage(this.owner, this.timer, this.primaryTarget);
    }

    @Override
    protected final String getAnimation() {
        return AnimState.skill1.name();
    }
}
