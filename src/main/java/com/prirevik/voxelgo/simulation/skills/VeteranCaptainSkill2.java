package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.AttackHelper;
import com.prirevik.voxelgo.simulation.BuffEffect;
import com.prirevik.voxelgo.simulation.HitEffects;
import com.prirevik.voxelgo.simulation.SkillAnimations;
import com.prirevik.voxelgo.simulation.TargetHelper;
import com.prirevik.voxelgo.simulation.skills.generic.SingleCastSkill;
import com.prirevik.voxelgo.simulation.targeting.HealthTargeting;

public class VeteranCaptainSkill2 extends SingleCastSkill {
    @Override
    protected final void getState() {
        super.getState();
        // Every hit carries the snare, lasting the buff duration read at state reset.
        this.hitDamage.setTargetFilter(new BuffEffect(new VeteranCaptainSkill2$VeteranCaptainSnare().setDuration(getEffectDuration())));
    }

    @Override
    protected final void registerListeners() {
        this.targetingProfile.setRequireTarget(true);
        this.targetingProfile.addFilter(TargetHelper.ENEMIES);
        this.targetingProfile.addFilter(HealthTargeting.HIGHEST_HEALTH);
        // Picks the enemy with the most health, and only within range.
        this.targetingProfile.setInRangeOnly(true);
    }

    @Override
    protected final void onCast(String locatorName) {
        // Damage scales with the target's current health.
        this.hitDamage.setBaseDamage(this.primaryTarget.getHp() * SkillStats.getPercent(this));
        // E.g. a percent of 0.1 and 5000 hp give 500 base damage; the base is set again on every
        // cast.
        AttackHelper.fire(this.owner, null, HitEffects.NONE, getCastType(), this.primaryTarget, null, this.hitDamage);
    }

    @Override
    protected final String getAnimation() {
        return SkillAnimations.skill2.name();
    }
}
