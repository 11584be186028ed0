/*
 * Runnable that shows a new battle arena ArenaScreen on the ScreenManager of the DelayedNavigation
 * that created it; that dialog schedules it 0.2 seconds after opening.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.go_ui.screens.ArenaScreen;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;

final class NavigateToBattleArena implements Runnable {
   private DelayedNavigation owner;

   NavigateToBattleArena(DelayedNavigation navigation) {
      this.owner = navigation;
   }

   @Override
   public final void run() {
      this.owner.navigator.showScreen(new ArenaScreen(ArenaPromotionType.BATTLE_ARENA));
   }
}
