/*
 * Basic attack that, after each finished cast, adds one hit to the owner's WorgenSkill2. The
 * instanceof check skips owners without that skill, including a null result.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class WorgenSkill2Upgrader extends BasicAttackSkill {
   @Override
   protected final void onCastFinished() {
      super.onCastFinished();
      GenericSkill skill = this.owner.findSkill(UnitTag.WORGEN_2);
      if(skill instanceof WorgenSkill2) {
         ((WorgenSkill2)skill).accumulateHits(1);
      }

   }
}
