/*
 * Channels a periodic skill on the highest-value neutral-filtered target. Each time
 * hasTargetsReady is checked, it adds a reflect buff lasting the cast delay and forces the owner's
 * threat to 100. Cast start and cast finish both strip every reflect buff, so the reflection
 * covers the wait before the cast. While active, the buff sends incoming targetable attacks and
 * completed projectiles back, scaled by stat X on a crit roll or stat Y otherwise. On a non-crit
 * with a multiplier below 1, the unreflected share still lands on the owner as a separate basic
 * attack.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.RefreshEffect;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.PeriodicSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.IBlessed;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.IProjectileHitAware;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.SimEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.SkillContext;
import com.prirevik.voxelgo.simulation.skills.generic.DelegatingSkillState;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class NoobHeroSkill1 extends PeriodicSkill {
   @Override
   protected final void registerListeners() {
      this.targetingProfile.finish(true);
      this.targetingProfile.addFilter(Targeting.neutralFilter);
      this.targetingProfile.setSelector(TargetPriorities.highestValue);
      this.targetingProfile.setCanBeInterrupted(true);
   }

   @Override
   protected final boolean hasTargetsReady() {
      NoobReflectBuff reflect = new NoobReflectBuff(this);
      reflect.setDuration(this.getCastDelay());
      this.owner.addBuff(reflect, this.owner);
      // Threat is raised right away, not only on the reflect buff's next update.
      this.owner.setThreat(100.0F);
      return super.hasTargetsReady();
   }

   @Override
   protected final void onCastStarted() {
      super.onCastStarted();
      // Clears every reflect buff of this type, however many repeated hasTargetsReady calls added.
      this.owner.removeBuffsOfType(NoobReflectBuff.class);
   }

   @Override
   protected final void onCastFinished() {
      super.onCastFinished();
      // Cleared again at the end in case any were added during the cast.
      this.owner.removeBuffsOfType(NoobReflectBuff.class);
   }

   @Override
   protected final void getState() {
      super.getState();
      this.timer.setTargetFilter(new RefreshEffect());
   }

   @Override
   protected final String getStartEffect() {
      return "skill1start";
   }

   @Override
   protected final String getLoopEffect() {
      return "skill1loop";
   }

   @Override
   protected final void onInterval() {
   }

   @Override
   protected final String applyTargetingHighlight() {
      return "skill1end";
   }

   public static class NoobReflectBuff
      extends SimpleDurationBuff
      implements IBlessed,
      IImmovable,
      IPreDamageAwareBuff,
      IProjectileHitAware {
      private NoobHeroSkill1 parentSkill;
      /**
       * One state object is shared by all projectiles this buff reflects; each reflection
       * overwrites its inner path, reset flag and bonus.
       */
      private DelegatingSkillState state = new DelegatingSkillState(null);

      public NoobReflectBuff(NoobHeroSkill1 skill) {
         this.parentSkill = skill;
      }

      @Override
      public final void onUpdate(BaseEntity source, long timeElapsedMillis) {
         CombatUnit owner = this.parentSkill.getOwner();
         this.parentSkill.getOwner();
         // Re-applied on every update so threat holds at 100 for the buff's whole duration.
         owner.setThreat(100.0F);
         super.onUpdate(source, timeElapsedMillis);
      }

      @Override
      public final boolean onProjectileHit(SimEntity projectile, BaseEntity targetDestroyed, CombatUnit projectileSource) {
         SkillContext path = projectile.getPath();
         // Only projectiles whose path is present, no longer active and complete are reflected;
         // the return value reports whether reflection happened.
         if (path != null && !path.isActive() && path.isComplete()) {
            // The crit roll picks the multiplier: stat X on a crit, stat Y otherwise.
            boolean isCrit = this.parentSkill.rollChanceFor(targetDestroyed);
            float multiplier;
            if (isCrit) {
               multiplier = SkillStats.getStatXForContext(this.parentSkill);
            } else {
               multiplier = SkillStats.getStatYForContext(this.parentSkill);
            }

            // send the projectile back at its source
            this.state.setInner(path);
            // The reused state is loaded with the original path and the chosen multiplier before
            // the new projectile is spawned with it.
            this.state.setResetPending(true);
            this.state.setBonus(multiplier);
            SimEntity ranged = ProjectileSpawner.spawnAndRegister(
               projectileSource,
               null,
               BaseProjectileEffect.DEFAULT,
               projectile.getAttackEffect(),
               targetDestroyed,
               null,
               this.state
            );
            if (!isCrit) {
               // On a non-crit the multiplier is stat Y, so the reflected projectile is also
               // scaled by that same value.
               ranged.setUniformScale(SkillStats.getStatYForContext(this.parentSkill));
               if (multiplier < 1.0F) {
                  AttackInfo reflectInfo = AttackInfo.createBasic();
                  // The owner still takes the share that was not reflected: a 200-damage path with
                  // multiplier 0.6 leaves 80 here.
                  reflectInfo.setDamage(path.getAttackInfo().getDamage() * (1.0F - multiplier));
                  CombatHelper.calculateDamage(projectileSource, this.parentSkill.owner, reflectInfo, path.getSkill());
                  // The temporary attack info is released after its damage has been calculated.
                  AttackInfo.freeChain(reflectInfo);
               }
            }

            EventBus.post(
               EventFactory.spawnNamedParticle(
                  this.parentSkill.owner, "helmet", ParticleEffect2.NoobHero_Skill1_Bounce_Ring
               )
            );
            // On a crit no remainder attack is made, even when stat X is below 1.
            return true;
         } else {
            return false;
         }
      }

      @Override
      public final void onPreDamage(BaseEntity source, BaseEntity target, AttackInfo attackInfo, GenericSkill skill) {
         // Only targetable attacks are reflected; others pass to normal damage untouched.
         if (attackInfo.isTargetable()) {
            // The original damage is kept because the remainder below is computed from it, not
            // from the scaled value.
            float oldInit = attackInfo.getDamage();
            boolean isCrit = this.parentSkill.rollChanceFor(source);
            float multiplier;
            if (isCrit) {
               multiplier = SkillStats.getStatXForContext(this.parentSkill);
            } else {
               multiplier = SkillStats.getStatYForContext(this.parentSkill);
            }

            attackInfo.setDamage(oldInit * multiplier);
            attackInfo.setNotTargetable(false);
            // The incoming attack's hit and post listeners are cleared so they are not carried
            // into the reflected calculation.
            attackInfo.clearHitListeners();
            attackInfo.clearPostListeners();
            // The same attack info is recalculated with source and target swapped, at the scaled
            // damage.
            CombatHelper.calculateDamage(target, source, attackInfo, this.parentSkill);
            EventBus.post(
               EventFactory.spawnNamedParticle(
                  this.parentSkill.owner, "helmet", ParticleEffect2.NoobHero_Skill1_Bounce_Ring
               )
            );
            // Example: 200 incoming damage, non-crit multiplier 0.6: 120 goes back to the source
            // and 80 still lands as a basic attack between the source and the owner.
            if (!isCrit && multiplier < 1.0F) {
               AttackInfo reflectInfo = AttackInfo.createBasic();
               reflectInfo.setDamage((1.0F - multiplier) * oldInit);
               CombatHelper.calculateDamage(source, this.parentSkill.owner, reflectInfo, skill);
               AttackInfo.freeChain(reflectInfo);
            }

            // These flags are set only after the reflected calculation above, so that calculation
            // ran without them.
            attackInfo.setSilent(true);
            attackInfo.setReflected(true);
         }
      }
   }
}
