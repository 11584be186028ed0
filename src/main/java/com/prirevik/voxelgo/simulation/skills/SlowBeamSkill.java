/*
 * Damages the primary target once through the skill timer. getState adds a filter to that timer
 * that gives the target a Slow for the effect duration. Targets must pass the neutral filter, and
 * the front-first selector picks one.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.SkillGatedBuffEffect;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

/**
 * A beam that hits the primary target and slows it for the effect duration.
 */
public class SlowBeamSkill extends CastingSkill {
    @Override
    protected final void getState() {
        super.getState();
        // Only the duration is set on this Slow. AreaSlowSkill also sets a strength from the skill
        // level.
        this.timer.setTargetFilter(new SkillGatedBuffEffect(new Slow().setDuration(getEffectDuration()), this));
    }

    @Override
    protected final void registerListeners() {
        this.targetingProfile.addFilter(Targeting.neutralFilter);
        this.targetingProfile.setSelector(TargetPriorities.frontFirst);
    }

    @Override
    protected final void onCast(String name) {
        // The slow goes only to the primary target, because it comes through the timer used for
        // this single hit.
        CombatHelper.dealDamage(this.owner, this.timer, this.primaryTarget);
    }

    @Override
    protected final String getAnimation() {
        return AnimState.skill1.name();
    }
}
