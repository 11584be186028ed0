package com.prirevik.voxelgo.go_ui.screens;

/**
 * Keeps units whose item total for the session is nonzero. The cast requires every candidate to be
 * a UnitData.
 */
final class UnitAliveFilter implements com.prirevik.common.StatMatcher {

   private com.prirevik.voxelgo.network.messages.BattleMode session;


   UnitAliveFilter(com.prirevik.voxelgo.network.messages.BattleMode session) {
      this.session = session;
   }

   @Override
   public final boolean matches(Object unit) {
      return ((com.prirevik.voxelgo.game.dungeon.UnitData)unit).getItemTotal(this.session) != 0;
   }
}
