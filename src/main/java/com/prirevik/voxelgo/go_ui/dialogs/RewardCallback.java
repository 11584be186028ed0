/*
 * Receives the server's answer to the chest use request. On success it treats the result as the
 * list of drops, sends them back with the board's state in a verify message, and then shows them
 * on the panel. On failure it does nothing, and the opened chest shows no rewards.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.network.messages.VerifyDungeonChestRewards;

import java.util.List;

final class RewardCallback implements RequestCallback {
   private ChestRewardPanel panel;
   private DungeonBoard inventory;

   RewardCallback(ChestRewardPanel panel, DungeonBoard inventory) {
      this.panel = panel;
      this.inventory = inventory;
   }

   @Override
   public final void onResult(boolean success, Object result) {
      if(success) {
         List drops = (List)result;
         VerifyDungeonChestRewards request = new VerifyDungeonChestRewards();
         request.mode = this.inventory.getState();
         request.rewardDrops.addAll(drops);
         com.prirevik.voxelgo.GameHolder.game.getNetwork().send(request);
         this.panel.showRewards(drops);
      }

   }
}
