package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetOrders;

public class ChosenOneSkill2 extends CastingSkill {
   @Override
   protected final void registerListeners() {
      // The caster itself can be picked as the shield's target.
      this.targetingProfile.setIncludeSelf(true);
      this.targetingProfile.addFilter(Targeting.hostileFilter);
      this.targetingProfile.setSelector(TargetOrders.lowestCurrent);
      // Any unit on the chosen side qualifies, however far away.
      this.targetingProfile.setRangeLimited(false);
   }

   @Override
   protected final void onCast(String animName) {
      // Only the primary target is shielded, with the caster recorded as the source.
      this.primaryTarget.addBuff(new ChosenOneSkill2$ChosenOneShieldBuff(this), this.owner);
   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill2.name();
   }
}
