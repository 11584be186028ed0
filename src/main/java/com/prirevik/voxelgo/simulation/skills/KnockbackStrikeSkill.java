/*
 * Hits the front-most unit passing the neutral filter once, with a knockback attached to the skill
 * timer. PalmAttackSkill reuses all of this and only changes the animation.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.KnockbackEffect;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

/**
 * Hits the primary target and knocks it back by the skill's knockback distance.
 */
public class KnockbackStrikeSkill extends CastingSkill {
    @Override
    protected final void getState() {
        super.getState();
        // The knockback strength comes from getCooldownScale, the same value DebuffedDamageSkill
        // and ShadowSkill pass to KnockbackEffect.
        this.timer.setTargetFilter(new KnockbackEffect(getCooldownScale()));
    }

    @Override
    protected final void registerListeners() {
        this.targetingProfile.addFilter(Targeting.neutralFilter);
        this.targetingProfile.setSelector(TargetPriorities.frontFirst);
    }

    @Override
    protected final void onCast(String name) {
        CombatHelper.dealDamage(this.owner, this.timer, this.primaryTarget);
    }

    /**
     * Left non-final, unlike the other methods, so PalmAttackSkill can switch to skill1.
     */
    @Override
    protected String getAnimation() {
        return AnimState.skill2.name();
    }
}
