/*
 * Fires a projectile at the primary target that blinds on hit. Through BlindSpreadTrigger it also
 * sends further blinding projectiles to units around the point of impact. getState builds two
 * value sources, each with its own blind-copying hit effect: the skill's timer for the first
 * projectile, and blindTargeter for the spread ones. It also builds the trigger, which reads
 * blindTargeter back from this skill.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.CopyBuffEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;

public class BlindSpreadSkill extends CastingSkill {
   private BaseProjectileEffect handler;
   /**
    * Left package-private so BlindSpreadTrigger can hand it to every spread projectile.
    */
   SkillValueSource blindTargeter;

   @Override
   protected final void getState() {
      super.getState();
      this.timer.setTargetFilter(new CopyBuffEffect((new BlindBuff()).setDuration(this.getEffectDuration()).setStrength((float)this.effectiveLevel)).setRequireRemaining(true));
      this.blindTargeter = SkillValueSource.createTyped(this, PayoutType.STAT_Z);
      this.blindTargeter.setTargetFilter(new CopyBuffEffect((new BlindBuff()).setDuration(this.getEffectDuration()).setStrength((float)this.effectiveLevel)).setRequireRemaining(true));
      this.handler = new BlindSpreadTrigger(this);
   }

   @Override
   protected final void onCast(String event) {
      ProjectileSpawner.spawnAndRegister(this.owner, null, this.handler, this.getTargetType(), this.primaryTarget, null, this.timer);
   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill2.name();
   }
}
