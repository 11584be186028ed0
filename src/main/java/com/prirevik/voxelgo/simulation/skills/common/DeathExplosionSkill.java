/*
 * Skill tied to its owner's death animation that schedules a two-step timeline. Halfway through
 * that animation a particle effect plays on the owner, and 0.2 later an explosion damages targets.
 * getState must run first so the value source exists when hasTargetsReady builds the explosion
 * callback. tryActivate always succeeds, and the timeline runs on the owner as a parallel action.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;

public class DeathExplosionSkill extends InertSkill {

    /**
     * Typed NORMAL value source; null until getState has run, then captured by each
     * DeathExplosionAction built in hasTargetsReady.
     */
    private SkillValueSource targeter;
    
    @Override
    protected final void getState() {
        targeter = SkillValueSource.createTyped(this, PayoutType.NORMAL);
    }
    
    @Override
    public final boolean tryActivate(boolean force) {
        // Activation always succeeds, whether or not force is set.
        return true;
    }
    
    @Override
    protected final boolean hasTargetsReady() {
        CombatUnit shrek = owner;
        SkillValueSource targeter = this.targeter;
        // Example: a death animation lasting 1.6 puts the effect at 0.8 and the explosion at 0.8 +
        // 0.2 = 1.0.
        float skillDelay = shrek.getModel().getDuration(AnimState.death);
        // Effect halfway through the death animation, explosion shortly after
        Timeline seq = Timeline.createSequence()
                     .delay(skillDelay / 2)
                     .push(Tween.call(new DeathEffectAction(this, shrek)))
                     .delay(0.2f)
                     .push(Tween.call(new DeathExplosionAction(this, shrek, targeter)));
        
        // The sequence is wrapped as an effect on the owner and added with false. Returning true
        // reports targets as ready even though no target search runs until the explosion callback
        // fires.
        shrek.addParallelAction(SimulationFactory.createEffect(shrek, seq), false);
        return true;
    
    }
    
}
