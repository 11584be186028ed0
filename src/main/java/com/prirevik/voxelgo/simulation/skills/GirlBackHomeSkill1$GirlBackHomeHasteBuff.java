package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Haste;

public class GirlBackHomeSkill1$GirlBackHomeHasteBuff extends Haste {
   /**
    * Built with Haste defaults; the caller sets the duration after construction.
    */
   public GirlBackHomeSkill1$GirlBackHomeHasteBuff(GirlBackHomeSkill1 skill) {
   }
}
