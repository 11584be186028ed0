/*
 * Sets the marked (locked) flag on a squad in the cached war snapshot, and queues the message only
 * when that squad was found.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.game.battle.Squad;
import com.prirevik.voxelgo.network.messages.UpdateMarkedWarNodeMessage;

final class WarEntityUpdateHandler implements MessageListener {
   private GameMain game;

   WarEntityUpdateHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      UpdateMarkedWarNodeMessage update = (UpdateMarkedWarNodeMessage)message;
      // All three conditions must hold; otherwise nothing changes and the message is dropped.
      if(this.game.teamUpdate != null && this.game.secondaryTeam != null && this.game.secondaryTeam.getId() == update.warId) {
         Roster roster = null;
         // Unlike the attack handlers, rosters are matched here by their source id rather than by
         // the snapshot's team ids.
         if(this.game.secondaryTeam.getAllyRoster().getSourceId() == update.guildId) {
            roster = this.game.secondaryTeam.getAllyRoster();
         } else if(this.game.secondaryTeam.getEnemyRoster().getSourceId() == update.guildId) {
            roster = this.game.secondaryTeam.getEnemyRoster();
         }

         if(roster != null) {
            Squad squad = roster.lookupSquad(update.node);
            if(squad != null) {
               squad.setLocked(update.marked);
               // Queueing sits inside the squad check, so updates for unknown guilds or nodes
               // never reach the queue.
               this.game.queueMessage(update);
            }
         }
      }

   }
}
