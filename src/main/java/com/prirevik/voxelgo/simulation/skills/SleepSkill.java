/*
 * Casting skill that fires one projectile with a WileECoyoteSleepTrigger behaviour at its primary
 * target. It picks among neutral units by highest value and plays the skill2 animation.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.HasBuffFilter;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

public class SleepSkill extends CastingSkill {
    
    private BaseProjectileEffect sleepBehavior;
    
    @Override
    protected final void getState() {
        super.getState();
        // A fresh trigger bound to this skill is made on each state load and shared by every cast
        // after it.
        sleepBehavior = new WileECoyoteSleepTrigger(this);
    }
    
    @Override
    protected final void registerListeners() {
        targetingProfile.addFilter(Targeting.neutralFilter);
        targetingProfile.addFilter(HasBuffFilter.hasBuff(WileECoyoteSkill1.WileECoyoteSleep.class).setRequired(false));
        targetingProfile.setSelector(TargetPriorities.highestValue);
    }
    
    @Override
    protected final void onCast(String eventName) {
        // The target type comes from getTargetType, and the skill timer is passed through for the
        // hit.
        ProjectileSpawner.spawnAndRegister(owner, null, sleepBehavior, getTargetType(), primaryTarget, null, timer);
    }
    
    @Override
    protected final String getAnimation() {
        return AnimState.skill2.name();
    }
    
}
