/*
 * Launches one projectile per unit in targetList, which may hold several units inside a facing
 * angle taken from stat Y. All the projectiles share the skill's timer. getState sets a knockback
 * and then SlowOnHitAction as target filters on that timer.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.KnockbackEffect;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.FacingAngleFilter;

public class ShadowSkill extends CastingSkill {
   @Override
   protected final void getState() {
      super.getState();
      this.timer.setTargetFilter(new KnockbackEffect(this.getCooldownScale()).setRelativeToCaster(false));
      this.timer.setTargetFilter(new SlowOnHitAction(this));
   }

   @Override
   protected final void registerListeners() {
      this.targetingProfile.setRequireTarget(true);
      this.targetingProfile.addFilter(Targeting.neutralFilter);
      // setInclusive(false) is passed for the angle bound. The angle is read from stat Y once,
      // when listeners are registered.
      this.targetingProfile.addFilter(FacingAngleFilter.create(SkillStats.getStatYForContext(this)).setInclusive(false));
      this.targetingProfile.setAllowMultiple(true);
   }

   @Override
   protected final void onCast(String event) {
      for(int index = 0; index < this.targetList.size; ++index) {
         // Each projectile uses AttackEffect.SHADOW instead of the skill's target type.
         ProjectileSpawner.spawnAndRegister(this.owner, null, BaseProjectileEffect.DEFAULT, AttackEffect.SHADOW, this.targetList.get(index), null, this.timer);
      }

   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill1.name();
   }
}
