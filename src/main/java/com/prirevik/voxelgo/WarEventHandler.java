/*
 * Moves one defender of the player's own roster from its old node to its new node when assignments
 * change in war preparation, then queues the change.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.network.messages.WarPrepAssignmentChanged;

final class WarEventHandler implements MessageListener {
   private GameMain game;

   WarEventHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      WarPrepAssignmentChanged change = (WarPrepAssignmentChanged)message;
      // While teamUpdate is null the change is ignored and not queued.
      if(this.game.teamUpdate != null) {
         WarHelper.moveDefender(this.game.primaryTeam, change.memberID, change.lineupType, change.oldNode, change.newNode);
         this.game.queueMessage(change);
      }

   }
}
