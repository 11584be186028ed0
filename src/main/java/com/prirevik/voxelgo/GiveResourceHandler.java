/*
 * Listener for ResourceUpdate messages that changes the player's resource of the given type by a
 * signed delta through ResourceHelper, tagging the change servTool. A GameException is logged and
 * printed rather than rethrown.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.network.messages.ResourceUpdate;

final class GiveResourceHandler implements MessageListener {
   private GameMain game;

   GiveResourceHandler(GameMain game) {
      this.game = game;
   }

   public final void onReceive(Connection from, Message message) {
      ResourceUpdate update = (ResourceUpdate)message;

      try {
         // Delta 5 earns 5. Delta -5 spends 5, because the sign is flipped before spendResource.
         // Delta 0 goes through earnResource.
         if(update.delta >= 0) {
            ResourceHelper.earnResource(this.game.playerState, update.type, update.delta, false, new String[]{"servTool"});
            return;
         }

         ResourceHelper.spendResource(this.game.playerState, update.type, -update.delta, new String[]{"servTool"});
      } catch (GameException e) {
         GameMain.log.error("Could not give user resource!");
         e.printStackTrace();
      }

   }
}
