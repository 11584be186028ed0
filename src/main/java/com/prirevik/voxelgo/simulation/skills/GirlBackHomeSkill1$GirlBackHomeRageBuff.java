package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Rage;

public class GirlBackHomeSkill1$GirlBackHomeRageBuff extends Rage {
   /**
    * Built with Rage defaults; the caller sets the duration after construction.
    */
   public GirlBackHomeSkill1$GirlBackHomeRageBuff(GirlBackHomeSkill1 skill) {
   }
}
