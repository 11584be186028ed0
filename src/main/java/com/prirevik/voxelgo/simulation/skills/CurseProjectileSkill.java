/*
 * Fires a projectile at a neutral-filtered unit that does not yet hold Cursed, ranked by
 * TargetOrders.lowestCurrent and keeping the current target when possible. getState replaces the
 * base timer with a STAT_X value source whose hit action is CursedHitAction. As a result, the
 * curse is applied when the projectile lands rather than at cast.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.HasBuffFilter;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;
import com.prirevik.voxelgo.simulation.targeting.TargetOrders;

public class CurseProjectileSkill extends CastingSkill {
   @Override
   protected final void getState() {
      super.getState();
      // This assignment discards the timer that super.getState() built; the projectile in onCast
      // carries this one.
      this.timer = SkillValueSource.createTyped(this, PayoutType.STAT_X).setTargetFilter(new CursedHitAction(this));
   }

   @Override
   protected final void registerListeners() {
      this.targetingProfile.setRequireTarget(true);
      this.targetingProfile.setPreferCurrentTarget(true);
      this.targetingProfile.addFilter(Targeting.neutralFilter);
      // Units already holding a Cursed buff are filtered out through missingBuff.
      HasBuffFilter notCursed = HasBuffFilter.missingBuff(Cursed.class);
      notCursed.setStrict(false);
      this.targetingProfile.addFilter(notCursed);
      this.targetingProfile.setSelector(TargetOrders.lowestCurrent);
   }

   @Override
   protected final void onCast(String event) {
      ProjectileSpawner.spawnAndRegister(this.owner, null, BaseProjectileEffect.DEFAULT, this.getTargetType(), this.primaryTarget, null, this.timer);
   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill2.name();
   }
}
