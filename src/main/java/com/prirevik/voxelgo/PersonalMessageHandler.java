/*
 * Listener for ChatMessage. It stores each message in the game data store under a receiver ID, and
 * refreshes the screen components only for personal-channel messages.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.ChatMessage;

final class PersonalMessageHandler implements MessageListener {
   private GameMain game;

   PersonalMessageHandler(GameMain game) {
      this.game = game;
   }

   public final void onReceive(Connection from, Message message) {
      ChatMessage chatMessage = (ChatMessage)message;
      long userID = this.game.playerState.getUserId();
      // The receiver comes from the RECEIVER_ID extra when present, and otherwise is the current
      // user's ID. A non-numeric extra makes parseLong throw NumberFormatException.
      long receiverID = chatMessage.extra.containsKey(ChatExtraKey.RECEIVER_ID)?Long.parseLong(chatMessage.extra.get(ChatExtraKey.RECEIVER_ID)):userID;
      this.game.gameDataStore.addMessage(chatMessage, true, true, receiverID);
      if(chatMessage.room == ChatChannel.PERSONAL_MESSAGE) {
         this.game.refreshScreenComponents();
      }

   }
}
