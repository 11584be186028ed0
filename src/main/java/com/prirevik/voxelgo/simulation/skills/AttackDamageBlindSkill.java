/*
 * Fires one default projectile at the unit with the highest attack damage among those passing the
 * neutral filter. registerListeners decides which unit is chosen. getState sets up the skill timer
 * to pay out stat X and adds a blind filter to it. onCast then passes that timer to the spawned
 * projectile, so the payout and the blind go with the shot.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.SkillGatedBuffEffect;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.targeting.StatSelector;

public class AttackDamageBlindSkill extends CastingSkill {
   @Override
   protected final void registerListeners() {
      // With a required target, a cast only happens when some unit qualifies, so onCast has a
      // primaryTarget to aim at.
      this.targetingProfile.setRequireTarget(true);
      this.targetingProfile.addFilter(Targeting.neutralFilter);
      // Descending order, so the unit with the highest attack damage is chosen.
      this.targetingProfile.setSelector(StatSelector.create(ItemStat.ATTACK_DAMAGE).setAscending(false));
      this.targetingProfile.setPreferCurrentTarget(true);
   }

   @Override
   protected final void getState() {
      // The base setup runs first, so the timer exists before its payout type and filter are
      // changed.
      super.getState();
      // The payout comes from stat X rather than the timer's usual damage value.
      this.timer.setType(PayoutType.STAT_X);
      // The blind multiplier is the skill level, and a target that already has it is not blinded
      // again.
      this.timer.setTargetFilter(new SkillGatedBuffEffect((new BlindBuff()).setMultiplier((float)this.getLevel()).setDuration(this.getEffectDuration()), this).setReapply(false));
   }

   @Override
   protected final void onCast(String event) {
      // The projectile is given this.timer, so it carries the stat X payout and the blind filter.
      ProjectileSpawner.spawnAndRegister(this.owner, null, BaseProjectileEffect.DEFAULT, this.getTargetType(), this.primaryTarget, null, this.timer);
   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill2.name();
   }
}
