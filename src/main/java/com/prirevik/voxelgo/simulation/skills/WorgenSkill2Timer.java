/*
 * Task that resets the linked skill's castCount to zero both when it starts and when it stops. It
 * completes on its first update by passing the full delta to finish.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.SimTask;

final class WorgenSkill2Timer extends SimTask<CombatUnit> {
   private WorgenSkill2 skill;

   WorgenSkill2Timer(WorgenSkill2 skill) {
      this.skill = skill;
   }

   @Override
   public final void onStart() {
      this.skill.castCount = 0L;
   }

   @Override
   public final void onStop() {
      this.skill.castCount = 0L;
   }

   @Override
   protected final void resetState() {
   }

   @Override
   public final void update(long delta) {
      this.finish(delta);
   }
}
