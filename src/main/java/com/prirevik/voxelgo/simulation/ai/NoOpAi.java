/*
 * Does nothing on both update and idle, so any unit it drives is left untouched.
 */
package com.prirevik.voxelgo.simulation.ai;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

final class NoOpAi implements MoveBehavior {
   @Override
   public final void update(CombatUnit unit) {
   }

   @Override
   public final void idle(CombatUnit unit) {
   }
}
