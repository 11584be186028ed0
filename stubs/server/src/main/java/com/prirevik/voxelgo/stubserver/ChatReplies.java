package com.prirevik.voxelgo.stubserver;

import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.BlockUser;
import com.prirevik.voxelgo.network.messages.BlockedListMessage;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatHistory;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.FriendUpdate;
import com.prirevik.voxelgo.network.messages.GetBlockedList;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildMemberProfile;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.PmThread;
import com.prirevik.voxelgo.network.messages.SendChatMessage;
import com.prirevik.voxelgo.network.messages.ServerActionType;
import com.prirevik.voxelgo.network.messages.SocialHistory;
import com.prirevik.voxelgo.network.messages.UnblockUserMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in game server: chat. The world chat also holds a greeting from each player of
 * the guilds the server knows. A line the player sends is not sent back (the client shows its own
 * copy), but a guild wall post, which the client leaves to the server; a private line is kept in
 * its thread with the user it went to. A friend request is accepted at once, and the friends are
 * listed at the next boot. The users it blocks are kept, and listed when asked.
 */
final class ChatReplies {
    private final StubPlayer player;
    private final Set<Long> blocked = new LinkedHashSet<>();
    /** Private lines by the user they went to. */
    private final Map<Long, List<ChatMessage>> threads = new LinkedHashMap<>();
    /** The player's friends by their user id. */
    private final Map<Long, Friend> friends = new LinkedHashMap<>();
    private long chatIds;

    ChatReplies(StubPlayer player) {
        this.player = player;
    }

    List<Message> answer(Message request) {
        if (request instanceof SendChatMessage) {
            SendChatMessage sent = (SendChatMessage) request;
            ChatMessage chat = new ChatMessage();
            chat.chatId = ++chatIds;
            chat.room = sent.channel;
            chat.message = sent.message;
            chat.time = new Date();
            chat.sender = player.profile();
            if (sent.channel == ChatChannel.PERSONAL_MESSAGE) {
                threads.computeIfAbsent(sent.toUserId, id -> new ArrayList<>()).add(chat);
            }
            return sent.channel == ChatChannel.GUILD_WALL ? one(chat) : Collections.<Message>emptyList();
        }
        if (request instanceof ServerAction && ((ServerAction) request).command == ServerActionType.ADD_FRIEND) {
            FriendUpdate update = new FriendUpdate();
            update.friend.otherUserInfo = user(Long.parseLong(((ServerAction) request).extra.get(ParamKey.ID))).info;
            update.friend.friendID = update.friend.otherUserInfo.userID;
            update.friend.status = FriendStatus.APPROVED;
            update.friend.userID1 = StubPlayer.USER_ID;
            update.friend.userID2 = update.friend.otherUserInfo.userID;
            friends.put(update.friend.otherUserInfo.userID, update.friend);
            return one(update);
        }
        if (request instanceof BlockUser) {
            blocked.add(((BlockUser) request).userID);
            return Collections.emptyList();
        }
        if (request instanceof UnblockUserMessage) {
            blocked.remove(((UnblockUserMessage) request).userId);
            return Collections.emptyList();
        }
        if (request instanceof GetBlockedList) {
            BlockedListMessage list = new BlockedListMessage();
            for (long id : blocked) {
                list.users.add(user(id));
            }
            return one(list);
        }
        if (request instanceof ServerAction && ((ServerAction) request).command == ServerActionType.GET_PM_THREAD) {
            long id = Long.parseLong(((ServerAction) request).extra.get(ParamKey.ID));
            PmThread thread = new PmThread();
            thread.otherUserInfo = user(id).info;
            thread.chats = new ArrayList<>(threads.getOrDefault(id, Collections.<ChatMessage>emptyList()));
            return one(thread);
        }
        return null;
    }

    /**
     * The chat as the player finds it at boot: after the lines already in the world chat, a
     * greeting from each player of the guilds that the server knows who has not spoken there, the
     * latest a few seconds ago.
     */
    SocialHistory history(SocialHistory history) {
        ChatHistory world = history.chatLists.computeIfAbsent(ChatChannel.GLOBAL, channel -> new ChatHistory());
        Set<Long> spoken = new LinkedHashSet<>();
        for (ChatMessage chat : world.chats) {
            spoken.add(chat.sender.basicInfo.userID);
        }
        List<ChatMessage> greetings = new ArrayList<>();
        for (GuildInfo guild : player.guilds.allGuilds()) {
            for (PlayerGuildRow row : player.guilds.members(guild.basicInfo.guildId)) {
                if (row.playerRow.info.userID != StubPlayer.USER_ID && spoken.add(row.playerRow.info.userID)) {
                    ChatMessage chat = new ChatMessage();
                    chat.chatId = ++chatIds;
                    chat.message = "Hello from " + guild.basicInfo.name;
                    chat.sender.basicInfo = row.playerRow.info;
                    chat.sender.teamPower = row.playerRow.teamPower;
                    chat.guildInfo = guild.basicInfo;
                    greetings.add(chat);
                }
            }
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < greetings.size(); i++) {
            greetings.get(i).time = new Date(now - (greetings.size() - i) * 10_000L);
        }
        world.chats.addAll(greetings);
        history.friends.addAll(friends.values());
        return history;
    }

    /** A user the server knows: the player's arena rivals (user ids after the player's own), a guild's players. */
    private GuildMemberProfile user(long id) {
        int index = (int) (id - StubPlayer.USER_ID);
        if (index >= 1 && index <= Replies.RIVALS) {
            return player.arenaRow(index).playerRow;
        }
        if (player.guilds.knownUser(id) != null) {
            return player.guilds.knownUser(id);
        }
        GuildMemberProfile unknown = new GuildMemberProfile();
        unknown.info.userID = id;
        return unknown;
    }

    private static List<Message> one(Message message) {
        return Collections.singletonList(message);
    }
}
