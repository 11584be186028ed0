/*
 * Updates the formation of one of the player's own squads when a prep bonus changes; unlike most
 * handlers here, it queues nothing.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.battle.Squad;
import com.prirevik.voxelgo.network.messages.WarPrepBonusChanged;

final class UnitStatusHandler implements MessageListener {
   private GameMain game;

   UnitStatusHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      WarPrepBonusChanged change = (WarPrepBonusChanged)message;
      if(this.game.teamUpdate != null) {
         // The lookup is by node in primaryTeam; an unknown node leaves everything unchanged.
         Squad squad = this.game.primaryTeam.lookupSquad(change.node);
         if(squad != null) {
            squad.setFormation(change.bonus);
         }
      }

   }
}
