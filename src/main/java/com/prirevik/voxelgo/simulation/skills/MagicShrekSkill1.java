package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.Channel1Skill;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;

/**
 * Channel aimed front-first at neutral-filtered targets.
 */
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
      // Base state is set up first, then the death trigger is added on top.
      super.getState();
      this.timer.setTargetFilter(new EnergyOnDeathTrigger(this));
   }
}
