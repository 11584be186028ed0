/*
 * Replaces war preparation data: it stores the preparation info, rebuilds the own roster from its
 * castle, and queues the message in place of pending copies.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.network.messages.WarPreparationInfo;

final class WarSetupHandler implements MessageListener {
   private GameMain game;

   WarSetupHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      WarPreparationInfo preparation = (WarPreparationInfo)message;
      // With teamUpdate null the message is dropped entirely.
      if(this.game.teamUpdate != null) {
         this.game.teamUpdate.preparations = preparation;
         this.game.primaryTeam = new Roster(preparation.castle);
         // Removal precedes queueing so the new preparation survives it.
         this.game.removePendingMessages(WarPreparationInfo.class);
         this.game.queueMessage(preparation);
      }

   }
}
