/*
 * Makes a casting skill that picks the living hostile unit with the lowest ratio as its only
 * target and, on cast, fires one projectile at it. The projectile's hit effect is a
 * BaseProjectileEffect with radius getDamageScale that applies only to hostile units. Its values
 * come from an instant BASIC_ATTACK value source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;
import com.prirevik.voxelgo.simulation.targeting.Filters;
import com.prirevik.voxelgo.simulation.targeting.TargetOrders;

public class ProjectileAttackSkill extends CastingSkill {
    private SkillValueSource trigger;
    private BaseProjectileEffect hitEffect;

    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final void getState() {
        // Both fields are built before super.getState runs, unlike most skills here, which call
        // super first.
        this.trigger = SkillValueSource.createInstant(this, PayoutType.BASIC_ATTACK);
        // The radius and hostile filter decide which units around the impact the hit covers.
        this.hitEffect = new BaseProjectileEffect().setRadius(getDamageScale()).setFilter(Targeting.hostileFilter);
        super.getState();
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final void registerListeners() {
        this.targetingProfile.addFilter(Targeting.hostileFilter);
        this.targetingProfile.addFilter(Filters.ALIVE);
        // With primaryOnly set, only the single lowest-ratio unit becomes the target.
        this.targetingProfile.setSelector(TargetOrders.lowestRatio);
        this.targetingProfile.setPrimaryOnly(true);
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final void onCast(String name) {
        // No start position is passed, and the projectile type comes from getTargetType.
        ProjectileSpawner.spawnAndRegister(this.owner, null, this.hitEffect, getTargetType(), this.primaryTarget, null, this.trigger);
    }

    @Override // com.prirevik.voxelgo.simulation.skills.generic.CastingSkill
    protected final String getAnimation() {
        return AnimState.attack.name();
    }
}
