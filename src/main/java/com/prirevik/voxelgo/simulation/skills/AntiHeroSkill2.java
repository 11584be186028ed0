/*
 * Makes a skill that fires a projectile at a target chosen by the neutral filter and the
 * highest-current order, carrying a damage-over-time template built during state setup. getState
 * fills auraStatus first and then builds the AntiHeroDoT from it. onCast hands that same timer to
 * the projectile spawner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.CopyBuffEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;
import com.prirevik.voxelgo.simulation.targeting.TargetOrders;
import com.prirevik.voxelgo.game.buff.SimpleDOT;

public class AntiHeroSkill2 extends CastingSkill {
   SkillValueSource auraStatus;

   @Override
   protected final void getState() {
      super.getState();
      // Must run before the DoT below is built, because its constructor reads auraStatus as the
      // buff's source.
      this.auraStatus = SkillValueSource.createTyped(this, PayoutType.DAMAGE_OVER_TIME);
      this.timer.setTargetFilter(new CopyBuffEffect(new AntiHeroDoT(this, (byte) 0)));
   }

   @Override
   protected final void registerListeners() {
      this.targetingProfile.addFilter(Targeting.neutralFilter);
      this.targetingProfile.setSelector(TargetOrders.highestCurrent);
   }

   @Override
   protected final void onCast(String animName) {
      ProjectileSpawner.spawnAndRegister(this.owner, null, BaseProjectileEffect.DEFAULT, this.getTargetType(), this.primaryTarget, null, this.timer);
   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill2.name();
   }

   public static class AntiHeroDoT extends SimpleDOT {
      AntiHeroDoT(AntiHeroSkill2 owner, byte accessMarker) {
         this(owner);
      }

      public AntiHeroDoT() {
      }

      private AntiHeroDoT(AntiHeroSkill2 owner) {
         // Strength comes straight from the skill level, so level 3 gives a strength of 3.0, and
         // the duration matches the skill's cast delay.
         this.setStrength((float)owner.getLevel());
         this.setSource(owner.auraStatus);
         this.setInterval(this.getInterval());
         this.setDuration(owner.getCastDelay());
      }
   }
}
