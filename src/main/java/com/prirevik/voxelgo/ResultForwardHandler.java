package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.network.messages.ChampionRosterMessage;
import com.prirevik.voxelgo.network.messages.WarInfo;

/**
 * Keeps the ChampionRosterMessage as the war roster and forwards it to the game queue unchanged.
 */
final class ResultForwardHandler implements MessageListener {
   private GameMain game;

   ResultForwardHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      ChampionRosterMessage roster = (ChampionRosterMessage)message;
      // The war screens read the roster kept here (with its castle's lineups and the war under
      // way, as the preparation and war-start messages set them), then rebuild when the message
      // reaches them.
      this.game.setWarQueue(roster);
      this.game.primaryTeam = new Roster(roster.preparations.castle);
      this.game.secondaryTeam = null;
      for (WarInfo war : roster.wars) {
         if (!war.ended) {
            this.game.secondaryTeam = new BattleSnapshot(war);
         }
      }
      this.game.queueMessage(roster);
   }
}
