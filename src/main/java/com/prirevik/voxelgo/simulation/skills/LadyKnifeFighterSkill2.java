/*
 * Builds a stealth-style opener. On cast it gives its owner a shield scaled by stat X, a temporary
 * ethereal, unattackable and skill-preventing buff, a haste buff, a damage buff, and a threat
 * override aimed at the primary target. The skill object keeps references to the haste and threat
 * override buffs so its nested buffs can remove them later. The sneaky buff takes off the haste
 * when it is removed. The damage buff strips itself and the threat override on the first
 * defense-ignoring hit and adds stat Y to that hit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.Haste;
import com.prirevik.voxelgo.game.buff.RelativeThreatTargetOverride;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetOrders;
import com.prirevik.voxelgo.game.buff.Ethereal;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.IUnattackable;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.skills.common.IPreventsSkills;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtState1;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class LadyKnifeFighterSkill2 extends CastingSkill {
   /**
    * Set in onCast and cleared by the damage buff once it triggers; the null check on this field
    * is what limits the bonus to one hit.
    */
   BuffNamed threatOverrideBuff;
   /**
    * Set in onCast and cleared by the sneaky buff's onRemove right after it takes the haste off
    * the owner.
    */
   BuffNamed hasteBuff;

   public LadyKnifeFighterSkill2() {
   }

   @Override
   protected final void registerListeners() {
      this.targetingProfile.addFilter(Targeting.neutralFilter);
      this.targetingProfile.setSelector(TargetOrders.highestCurrent);
      // Once started, this cast cannot be interrupted.
      this.targetingProfile.setCanBeInterrupted(false);
   }

   @Override
   protected final void onCast(String params) {
      // The shield strength comes from stat X for this skill's context.
      SimpleShieldBuff shield = new SimpleShieldBuff().setMultiplier(SkillStats.getStatXForContext(this));
      this.owner.addBuff(shield, this.owner);
      // The sneaky buff starts with the cast delay as its duration; its own onUpdate may lengthen
      // it.
      this.owner.addBuff(new LadyKnifeFighterSneakyBuff(this).setDuration(this.getCastDelay()), this.owner);
      // Kept on the skill so the sneaky buff can remove this exact instance when it ends.
      this.hasteBuff = new Haste().setDuration(-1L);
      this.owner.addBuff(this.hasteBuff, this.owner);
      this.owner.addBuff(new LadyKnifeFighterSneakyDamageBuff(this).setDuration(-1L), this.owner);
      // The override points threat at the target chosen for this cast and is stored so the damage
      // buff can remove it.
      this.threatOverrideBuff = new RelativeThreatTargetOverride().setTarget(this.primaryTarget).setDuration(-1L);
      this.owner.addBuff(this.threatOverrideBuff, this.owner);
   }

   @Override
   protected final String getAnimation() {
      return "skill2";
   }

   public static class LadyKnifeFighterSneakyBuff extends Ethereal implements IBuff, IRemoveAwareBuff,
         IUnattackable, IPreventsSkills {
      private LadyKnifeFighterSkill2 parentSkill;
      private long extensionBudget;

      public LadyKnifeFighterSneakyBuff(LadyKnifeFighterSkill2 skill) {
         this.parentSkill = skill;
         // Extra time allowed beyond the cast delay: stat Y truncated to int, minus the cast
         // delay, floored at 0. With stat Y 3000.7 and a delay of 1000 this gives 2000, enough for
         // four 500 ms extensions. A budget of 1200 allows three, since only a positive budget is
         // checked and it may end below zero.
         this.extensionBudget = Math.max(0L, (int)SkillStats.getStatYForContext(skill) - skill.getCastDelay());
      }

      @Override
      public final void onUpdate(BaseEntity target, long elapsedMillis) {
         // extend the stealth in 500 ms steps while the owner is still busy
         if (this.getRemainingDuration() - elapsedMillis < 500L && this.extensionBudget > 0L) {
            // Any animation other than "idle", compared ignoring case, counts as busy.
            if (!this.parentSkill.getOwner().getModel().getCurrentAnimation().equalsIgnoreCase("idle")) {
               this.setDuration(this.getRemainingDuration() + 500L);
               this.extensionBudget -= 500L;
            }
         }

         super.onUpdate(target, elapsedMillis);
      }

      @Override
      public final void onRemove(BaseEntity target) {
         // Haste lasts only as long as the stealth, whether the stealth ends by time or is removed
         // another way.
         this.parentSkill.getOwner().removeBuff(this.parentSkill.hasteBuff);
         this.parentSkill.hasteBuff = null;
      }
   }

   public static class LadyKnifeFighterSneakyDamageBuff extends SimpleDurationBuff implements IBuff,
         IModifyDamageDealtState1 {
      private LadyKnifeFighterSkill2 parentSkill;

      public LadyKnifeFighterSneakyDamageBuff(LadyKnifeFighterSkill2 skill) {
         this.parentSkill = skill;
      }

      @Override
      public final float modifyDamage(BaseEntity source, BaseEntity target, float damage, AttackInfo attackInfo, GenericSkill skill) {
         // After the first trigger the field is null, so later damage passes through unchanged.
         if (this.parentSkill.threatOverrideBuff != null) {
            // Only attacks flagged as ignoring defense consume the buff.
            if (attackInfo.isIgnoresDefense()) {
               this.parentSkill.getOwner().removeBuff(this);
               this.parentSkill.getOwner().removeBuff(this.parentSkill.threatOverrideBuff);
               this.parentSkill.threatOverrideBuff = null;
               EventBus.post(
                  EventFactory.spawnHitLocationParticle(target, ParticleEffect2.LadyKnifeFighter_skill2_Hit)
               );
               // The bonus is flat: 120 damage with stat Y of 30 returns 150.
               damage += SkillStats.getStatYForContext(this.parentSkill);
            }
         }

         return damage;
      }
   }
}
