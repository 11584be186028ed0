/*
 * Gives every unit passing the hostile filter, at any range, either a rage or a haste buff lasting
 * the cast delay. The choice is made per target by rollChanceFor, so one cast can hand out a mix
 * of both.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.game.buff.Haste;
import com.prirevik.voxelgo.game.buff.Rage;

public class GirlBackHomeSkill1 extends CastingSkill {
   @Override
   protected final void registerListeners() {
      this.targetingProfile.addFilter(Targeting.hostileFilter);
      this.targetingProfile.setRangeLimited(false);
   }

   @Override
   protected final void getState() {
      super.getState();
   }

   @Override
   protected final void onCast(String animName) {
      for (BaseEntity target : this.targetList) {
         SimpleDurationBuff buff;
         // A successful roll gives rage and a failed one gives haste; either way, the same
         // duration and the skill's owner as source are applied.
         if (this.rollChanceFor(target)) {
            buff = new GirlBackHomeRageBuff(this);
         } else {
            buff = new GirlBackHomeHasteBuff(this);
         }

         buff.setDuration(this.getCastDelay());
         target.addBuff(buff, this.owner);
      }

   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill1.name();
   }

   public static class GirlBackHomeHasteBuff extends Haste {
      public GirlBackHomeHasteBuff(GirlBackHomeSkill1 skill) {
      }
   }

   public static class GirlBackHomeRageBuff extends Rage {
      public GirlBackHomeRageBuff(GirlBackHomeSkill1 skill) {
      }
   }
}
