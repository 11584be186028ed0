/*
 * On each cast, fires one projectile using the skill's own target type at the primary target,
 * carrying the timer. Targets are limited to neutral units, with the front-most one chosen first.
 * getState only defers to the base class. registerListeners replaces the targeting setup without
 * calling super. The animation is the second skill state.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

/**
 * Attacks the front-most neutral target with this skill's attack effect.
 */
public class StrikeSkill extends CastingSkill {
    @Override
    protected void getState() {
        super.getState();
    }

    @Override
    protected void registerListeners() {
        this.targetingProfile.addFilter(Targeting.neutralFilter);
        this.targetingProfile.setSelector(TargetPriorities.frontFirst);
    }

    @Override
    protected void onCast(String cast) {
        ProjectileSpawner.spawnAndRegister(this.owner, null, BaseProjectileEffect.DEFAULT, this.getTargetType(), this.primaryTarget, null, this.timer);
    }

    @Override
    protected String getAnimation() {
        return AnimState.skill2.name();
    }
}
