/*
 * One-shot skill whose activation always succeeds. The first activate call sets the owner's health
 * to the skill's stat X under the "Resurrect" label and posts the combat_Phoenix particle effect
 * on the owner. After that the resurrected flag makes every later activate call return false
 * without touching health.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;

public class ResurrectSkill extends InertSkill {
   
    /**
     * Starts false and is never cleared here, so one skill instance resurrects its owner at most
     * once.
     */
    private boolean resurrected = false;
    
    @Override
    protected final void getState() {
        SkillValueSource.createInstant(this, PayoutType.NORMAL);
    }
    
    @Override
    public final boolean tryActivate(boolean force) {
    
        return true;
    
    }
    
    @Override
    public final boolean activate() {
    
        // Resurrects only once
        if (!resurrected) {
            resurrected = true;
            // Health is set, not added: stat X of 50 leaves the owner at exactly 50, whatever it
            // had before.
            owner.setHealth(SkillStats.getStatXForContext(this), "Resurrect");
            EventBus.post(EventFactory.spawnParticleWithScale(owner,
                                                           "Joints_Grp",
                                                           ParticleEffect2.combat_Phoenix,
                                                           -1,
                                                           true,
                                                           false));
            return true;
        }
        else {
            // Reached on every call after the first; nothing is changed and no particle is posted.
            return false;
        }
    
    }
    
}
