package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo1;

/**
 * Stores tournament info and copies its tier and division into the profile.
 */
final class PlayerStatsHandler implements MessageListener {
   private GameMain game;

   PlayerStatsHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      RoyalTournamentInfo1 info = (RoyalTournamentInfo1)message;
      this.game.reserveData = info;
      this.game.playerState.getProfileData().mode = info.tier;
      this.game.playerState.getProfileData().rank = info.division;
      // Older pending RoyalTournamentInfo1 messages go before this one is queued.
      this.game.removePendingMessages(RoyalTournamentInfo1.class);
      this.game.queueMessage(info);
   }
}
