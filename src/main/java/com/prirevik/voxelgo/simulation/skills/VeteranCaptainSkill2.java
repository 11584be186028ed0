/*
 * Fires a default projectile at the in-range hostile with the highest current health, dealing
 * damage equal to that health times stat X. getState gives the shared timer source a target filter
 * built from a VeteranCaptainSnare whose duration is the effect duration, so the snare goes with
 * the hit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.CopyBuffEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetOrders;
import com.prirevik.voxelgo.game.buff.IImmobilized;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;

public class VeteranCaptainSkill2 extends CastingSkill {
    @Override
    protected final void getState() {
        super.getState();
        // The snare template and its duration are fixed when getState runs, not at each cast.
        this.timer.setTargetFilter(new CopyBuffEffect(new VeteranCaptainSnare().setDuration(getEffectDuration())));
    }

    @Override
    protected final void registerListeners() {
        this.targetingProfile.setRequireTarget(true);
        this.targetingProfile.addFilter(Targeting.hostileFilter);
        this.targetingProfile.setSelector(TargetOrders.highestCurrent);
        this.targetingProfile.setInRangeOnly(true);
    }

    @Override
    protected final void onCast(String locatorName) {
        // Damage scales with the target's current health.
        this.timer.setValue(this.primaryTarget.getHealth() * SkillStats.getStatXForContext(this));
        ProjectileSpawner.spawnAndRegister(this.owner, null, BaseProjectileEffect.DEFAULT, getTargetType(), this.primaryTarget, null, this.timer);
    }

    @Override
    protected final String getAnimation() {
        return AnimState.skill2.name();
    }

    /**
     * Immobilizing buff with no behavior beyond the IImmobilized marker and the duration set in
     * getState.
     */
    public static class VeteranCaptainSnare extends SimpleDurationBuff implements IImmobilized {
    }
}
