/*
 * Records the latest RoyalTournamentInfo as the game's reserveData, copies its tier and division
 * into the player's profile, and queues it.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;

final class PlayerStatsHandler implements MessageListener {
   private GameMain game;

   PlayerStatsHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      RoyalTournamentInfo info = (RoyalTournamentInfo)message;
      this.game.reserveData = info;
      // The profile fields change before queueing, so by then they already hold the new tier (as
      // mode) and division (as rank).
      this.game.playerState.getProfileData().mode = info.tier;
      this.game.playerState.getProfileData().rank = info.division;
      // Older pending RoyalTournamentInfo messages go before this one is queued.
      this.game.removePendingMessages(RoyalTournamentInfo.class);
      this.game.queueMessage(info);
   }
}
