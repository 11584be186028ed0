/*
 * Fires a projectile at the highest-value target passing the neutral filter, carrying a stun whose
 * length is the cast delay. getState sets the stun template on the timer, and onCast passes that
 * timer to the spawner, so the stun set up in getState is what the projectile carries.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.CopyBuffEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;

public class EngineerSkill2 extends CastingSkill {
   @Override
   protected final void getState() {
      super.getState();
      // The duration is captured when getState runs, so a later change to the cast delay does not
      // reach this template until getState runs again.
      this.timer.setTargetFilter(new CopyBuffEffect((new EngineerStun()).setDuration(this.getCastDelay())));
   }

   @Override
   protected final void registerListeners() {
      this.targetingProfile.addFilter(Targeting.neutralFilter);
      this.targetingProfile.setSelector(TargetPriorities.highestValue);
   }

   @Override
   protected final void onCast(String animName) {
      ProjectileSpawner.spawnAndRegister(this.owner, null, BaseProjectileEffect.DEFAULT, this.getTargetType(), this.primaryTarget, null, this.timer);
   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill2.name();
   }

   /**
    * The stun of the engineer's second skill, shown with its own effect.
    */
   public static class EngineerStun extends SimpleStunBuff {
   }
}
