/*
 * Listener for ItemUpdateMessage. A non-negative delta grants that many items of the type through
 * ResourceHelper, tagged servTool. A negative delta instead sets the player's tier level for the
 * type to the delta's magnitude. A GameException from either path is logged and printed, not
 * rethrown.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.network.messages.ItemUpdateMessage;

final class GiveItemHandler implements MessageListener {
   private GameMain game;

   GiveItemHandler(GameMain game) {
      this.game = game;
   }

   public final void onReceive(Connection from, Message message) {
      ItemUpdateMessage update = (ItemUpdateMessage)message;

      try {
         // Zero counts as a grant, so delta 0 calls grantItem with amount 0. Delta -3 sets the
         // tier level to 3.
         if(update.delta >= 0) {
            ResourceHelper.grantItem(this.game.playerState, update.type, update.delta, false, new String[]{"servTool"});
            return;
         }

         (new String[1])[0] = "servTool";
         this.game.playerState.setTierLevel(update.type, -update.delta);
      } catch (GameException e) {
         GameMain.log.error("Could not give user item!");
         e.printStackTrace();
      }

   }
}
