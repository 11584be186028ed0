package com.prirevik.voxelgo.simulation.skills;

import a.a.m;
import com.prirevik.voxelgo.game.combat.CombatHelper;

final class EngulfDownCallback implements m {
   private ChosenOneSkill1 owner;

   EngulfDownCallback(ChosenOneSkill1 owner) {
      this.owner = owner;
   }

   @Override
   public final void a(int step) {
      // primaryTarget is read when this runs, not when the cast started.
      CombatHelper.dealDamage(this.owner.owner, this.owner.timer, this.owner.primaryTarget);
   }
}
