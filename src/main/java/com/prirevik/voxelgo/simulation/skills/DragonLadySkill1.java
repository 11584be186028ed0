/*
 * Runs a looping three-part animation. Whenever retargeting succeeds, it marks every target in the
 * list with an attack buff scaled by the skill's X stat. Retargeting happens on every tick and
 * again inside hasTargetsReady. isReadyToCast always allows a cast and shouldTrigger always
 * declines.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.ParticleStatus;
import com.prirevik.voxelgo.game.data.display.VFXUtil;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AnimationEffect;
import com.prirevik.voxelgo.simulation.SimTask;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.MultiEffectSkill;
import com.prirevik.voxelgo.simulation.targeting.Filters;
import com.prirevik.voxelgo.game.buff.Attack;

public class DragonLadySkill1 extends MultiEffectSkill {
   /**
    * Shared by every instance and filled once by the static block below; the field is declared
    * earlier in the class, so the array exists before that block adds to it.
    */
   private static Array<String> animationNames = new Array<>();

   @Override
   protected final void registerListeners() {
      this.targetingProfile.addFilter(Filters.OTHER);
      this.targetingProfile.addFilter(Targeting.hostileFilter);
      this.targetingProfile.setRangeLimited(false);
   }

   @Override
   protected final void onTick(long millis) {
      this.retarget(false);
      super.onTick(millis);
   }

   @Override
   protected final boolean hasTargetsReady() {
      if (this.retarget(false)) {
         float mod = SkillStats.getStatXForContext(this);

         for (CombatUnit target : this.targetList) {
            // The lightning particle is added only for units that have no DragonLadyAttack yet, so
            // repeated passes add just another attack buff.
            if (!target.hasBuffOfType(DragonLadyAttack.class)) {
               target.addBuff(new ParticleStatus(ParticleEffect2.DragonLady_Skill1_buffLightning, VFXUtil.HitLocation.ROOT_BONE), this.owner);
            }

            target.addBuff((new DragonLadyAttack()).setMultiplier(mod), this.owner);
         }
      }

      return super.hasTargetsReady();
   }

   @Override
   protected final void trackTask(SimTask<?> task) {
      // Animation tasks tracked by this skill run at twice the speed; other task types pass
      // through untouched.
      if (task instanceof AnimationEffect) {
         ((AnimationEffect)task).setSpeed(2.0F);
      }

      super.trackTask(task);
   }

   @Override
   protected final boolean isReadyToCast() {
      return true;
   }

   @Override
   protected final boolean shouldTrigger() {
      return false;
   }

   @Override
   protected final Array<String> getEffectKeys() {
      return animationNames;
   }

   static {
      animationNames.add("skill1start");
      animationNames.add("skill1loop");
      animationNames.add("skill1end");
   }

   public static class DragonLadyAttack extends Attack {
   }
}
