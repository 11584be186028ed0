/*
 * Applies a social-history sync to the local chat store by clearing channel histories, then adding
 * the private-message rooms, friends and chat messages carried in the message. Guild channels are
 * reset on every sync. The other channels and the room list are reset only when the sync is not
 * guild-only.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.MessageListener;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatHistory;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.PMRoomSummary;
import com.prirevik.voxelgo.network.messages.SocialHistory;

final class ChatSyncHandler implements MessageListener {
	private GameMain client;

	ChatSyncHandler(GameMain client) {
		this.client = client;
	}

	@Override
	public final void onReceive(com.prirevik.grunt.net.Connection connection, Message message) {
		SocialHistory syncMessage = (SocialHistory) message;
		// Each guild channel's history is set to null before any chats from the message are added
		// below.
		this.client.gameDataStore.setChannelHistory(null, ChatChannel.GUILD_WALL);
		this.client.gameDataStore.setChannelHistory(null, ChatChannel.GUILD);
		this.client.gameDataStore.setChannelHistory(null, ChatChannel.GUILD_WAR);
		this.client.gameDataStore.setChannelHistory(null, ChatChannel.GUILD_LEADER);
		// A guild-only sync leaves the other channels and the room list as they are, and the loops
		// below add to them.
		if (!syncMessage.guildOnly) {
			this.client.gameDataStore.setChannelHistory(null, ChatChannel.VIP);
			this.client.gameDataStore.setChannelHistory(null, ChatChannel.GLOBAL);
			this.client.gameDataStore.setChannelHistory(null, ChatChannel.PERSONAL_MESSAGE);
			this.client.gameDataStore.setChannelHistory(null, ChatChannel.RECRUITING);
			this.client.gameDataStore.clearRooms();
		}

		// Each room is added under its own userInfo.userID, with true passed as the flag.
		for (PMRoomSummary room : syncMessage.pMRooms) {
			this.client.gameDataStore.addRoom(room, true, room.userInfo.userID);
		}

		for (Friend f : syncMessage.friends) {
			this.client.gameDataStore.addFriend(f);
		}

		for (ChatHistory chats : syncMessage.chatLists.values()) {
			for (ChatMessage message1 : chats.chats) {
				// A chat is flagged when its time is later than the history's lastViewTime: time
				// 1000 with lastViewTime 900 gives true, and equal times give false.
				this.client.gameDataStore.addMessage(message1, message1.time.getTime() > chats.lastViewTime, false,
						this.client.playerState.getUserId());
			}
		}
	}
}
