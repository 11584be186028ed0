/*
 * Applies a war-end message: it records the new war status, removes the ended war from cached war
 * data, queues the message and then refreshes the current screen.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.WarEnded;
import com.prirevik.voxelgo.network.messages.WarInfo;

final class WarDeployResultHandler implements MessageListener {
   private GameMain game;

   WarDeployResultHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      WarEnded ended = (WarEnded)message;
      this.game.gameSession.getData().warStatus = ended.queue.status;
      if(this.game.teamUpdate != null) {
         // The snapshot is cleared only when it belongs to the war that ended.
         if(this.game.secondaryTeam != null && this.game.secondaryTeam.getId() == ended.result.war.warId) {
            this.game.secondaryTeam = null;
         }

         // The loop stops at the first war with a matching id, so at most one entry is removed and
         // iteration does not go on over the changed collection.
         for(WarInfo war : this.game.teamUpdate.wars) {
            if(war.iD == ended.result.war.warId) {
               this.game.teamUpdate.wars.remove(war);
               break;
            }
         }

         this.game.teamUpdate.queue = ended.queue;
         this.game.teamUpdate.preparations.castle.endTime = ended.result.war.endTime;
         this.game.teamUpdate.unclaimedRewards.add(ended.result);
         this.game.queueMessage(ended);
      }

      this.game.screenManager.getCurrentScreen().refreshWidgets();
   }
}
