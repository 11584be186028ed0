/*
 * Channels on a front-first target chosen through the neutral filter, and sets up the timer's
 * target filter when its state is built. The nested death-aware status watches unit deaths. When
 * the dead unit is the skill's primary target and the skill is still casting, it plays an energy
 * particle on the caster and applies a health change of stat Y to the caster. The skill is
 * finished only if the death was reported as revived. The status also answers buff-add checks for
 * copies of itself.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.Channel1Skill;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class MagicShrekSkill1 extends Channel1Skill {
   public MagicShrekSkill1() {
   }

   @Override
   protected final void registerListeners() {
      this.targetingProfile.finish(true);
      this.targetingProfile.addFilter(Targeting.neutralFilter);
      this.targetingProfile.setSelector(TargetPriorities.frontFirst);
   }

   @Override
   protected final void getState() {
      super.getState();
      this.timer.setTargetFilter(new EnergyOnDeathTrigger(this));
   }

   static class MagicShrekEnergyOnDeath extends BaseStatus implements IDeathAwareBuff, IOtherBuffAddAwareBuff {
      private MagicShrekSkill1 parentSkill;

      MagicShrekEnergyOnDeath(MagicShrekSkill1 skill) {
         this.parentSkill = skill;
      }

      @Override
      public final void onDeath(BaseEntity diedUnit, boolean revived) {
         // Both checks are needed: deaths of other units, or of the target after the channel
         // ended, are ignored.
         if (this.parentSkill.isCasting() && this.parentSkill.getPrimaryTarget() == diedUnit) {
            EventBus.post(
               EventFactory.spawnParticleWithScale(this.parentSkill.owner, "HitLocation", ParticleEffect2.MagicShrek_Skill1_Energy, -1.0F, true, false)
            );
            this.parentSkill.getOwner();
            // The health change amount is stat Y for this skill's context.
            CombatHelper.applyHealthChange(this.parentSkill.getOwner(), SkillStats.getStatYForContext(this.parentSkill), true, this.parentSkill);
            // Without a revive, this method leaves the channel running.
            if (revived) {
               this.parentSkill.finish();
            }
         }
      }

      @Override
      public final boolean onOtherBuffAdd(BaseEntity target, BaseEntity src, BuffNamed addedBuff) {
         // True only for another buff of this same class whose source is the skill's owner.
         return addedBuff instanceof MagicShrekEnergyOnDeath && src == this.parentSkill.getOwner();
      }
   }
}
