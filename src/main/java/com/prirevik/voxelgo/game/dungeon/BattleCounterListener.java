/*
 * Listener that BattleSimulation subscribes for PlayerAction events. Each event lowers the
 * battle's deadCount by one, and applyAction raises it.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class BattleCounterListener implements Listener {
   private BattleSimulation battle;

   BattleCounterListener(BattleSimulation battle) {
      this.battle = battle;
   }

   @Override
   public final void onEvent(PooledEvent event) {
      // The event's contents are never read, so every event counts as exactly one.
      this.battle.deadCount--;
   }
}
