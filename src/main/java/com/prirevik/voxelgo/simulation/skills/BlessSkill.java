/*
 * Picks a target that passes the hostile filter and the has-debuff filter, ranking by most
 * debuffs. On a successful chance roll it gives that target a bless buff lasting the skill's
 * effect duration. The filters are registered once in registerListeners, and onCast only acts on
 * the primaryTarget they produce.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.HasBuffFilter;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.DebuffBuffTargeting;

public class BlessSkill extends CastingSkill {
   @Override
   protected final void registerListeners() {
      this.targetingProfile.addFilter(BlessBuff.DEFAULT_EFFECT);
      this.targetingProfile.addFilter(Targeting.hostileFilter);
      this.targetingProfile.addFilter(HasBuffFilter.hasBuff(IDebuff.class).setStrict(false));
      this.targetingProfile.setSelector(DebuffBuffTargeting.mostDebuffed);
      this.targetingProfile.setRequireTarget(true);
   }

   @Override
   protected final void onCast(String event) {
      // A failed roll leaves the target untouched, and no other effect is applied in its place.
      if(this.rollChanceFor(this.primaryTarget)) {
         this.primaryTarget.addBuff((new BlessBuff()).setDuration(this.getEffectDuration()), this.owner);
      }

   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill2.name();
   }
}
