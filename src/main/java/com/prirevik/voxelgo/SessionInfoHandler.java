/*
 * Keeps the newest HeroesForHire as pendingHeroState, queues it in place of older pending ones,
 * and announces it on the event bus.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.MessageAction;
import com.prirevik.voxelgo.network.messages.HeroesForHire;

final class SessionInfoHandler implements MessageListener {
   private GameMain game;

   SessionInfoHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      HeroesForHire heroes = (HeroesForHire)message;
      this.game.pendingHeroState = heroes;
      // Only job-board offers touch the profile, storing the message's guildID as expiresAt.
      if(heroes.forJobBoard) {
         this.game.playerState.getProfileData().expiresAt = heroes.guildID;
      }

      this.game.removePendingMessages(HeroesForHire.class);
      this.game.queueMessage(heroes);
      // The bus event is posted after queueing, with the same message wrapped in a MessageAction.
      EventBus.post(new MessageAction(heroes));
   }
}
