/*
 * Places a shield on one unit, chosen with the lowest-current order among units passing the
 * hostile filter, with the caster included and no range limit. The shield's multiplier is the
 * skill's X stat, and it lasts for the cast delay.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetOrders;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class ChosenOneSkill2 extends CastingSkill {
   @Override
   protected final void registerListeners() {
      this.targetingProfile.setIncludeSelf(true);
      this.targetingProfile.addFilter(Targeting.hostileFilter);
      this.targetingProfile.setSelector(TargetOrders.lowestCurrent);
      this.targetingProfile.setRangeLimited(false);
   }

   @Override
   protected final void onCast(String animName) {
      this.primaryTarget.addBuff(new ChosenOneShieldBuff(this), this.owner);
   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill2.name();
   }

   public static class ChosenOneShieldBuff extends SimpleShieldBuff {
      ChosenOneShieldBuff(GenericSkill skill) {
         // The stat is read before resetLevel runs, so the multiplier keeps the value in effect at
         // cast time.
         float amount = SkillStats.getStatXForContext(skill);
         skill.resetLevel();
         this.setMultiplier(amount);
         this.setDuration(skill.getCastDelay());
      }
   }
}
