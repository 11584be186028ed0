/*
 * Holds a battle mode, two ints and an item type until run. It then shows, on the stored
 * ScreenManager, a CampaignScreen built from them in that order with false as its last argument.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ItemType;

final class ScreenLaunchRunnable implements Runnable {
   private ScreenManager navigator;
   private BattleMode request;
   private int firstIndex;
   private int secondIndex;
   private ItemType payload;

   ScreenLaunchRunnable(ScreenManager screenManager, BattleMode battleMode,
        int first, int second, ItemType itemType) {
      this.navigator = screenManager;
      this.request = battleMode;
      this.firstIndex = first;
      this.secondIndex = second;
      this.payload = itemType;
   }

   /**
    * Opens a CampaignScreen with the stored arguments.
    */
   @Override
   public final void run() {
      navigator.showScreen(new CampaignScreen(request, firstIndex, secondIndex, payload, false));
   }
}
