package com.prirevik.voxelgo.game.data.social;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.misc.SocialSetting;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.BlockUser;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.ChatHistory;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.HeroWall;
import com.prirevik.voxelgo.network.messages.PMRoomSummary;
import com.prirevik.voxelgo.network.messages.PmThread;
import com.prirevik.voxelgo.network.messages.UnblockUserMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The game's chat and social store: the messages of each chat channel (personal messages kept per
 * conversation partner), the personal message rooms, the friends and the blocked users. The
 * network handlers fill it; every change is told to the registered SocialListeners, and a listener
 * that registers is first handed the messages already held.
 */
public class SocialDataManager {
    private final Map<ChatChannel, List<ChatEntry>> channels = new EnumMap<>(ChatChannel.class);
    /** Personal messages by the id of the other user of the conversation. */
    private final Map<Long, List<ChatEntry>> personal = new LinkedHashMap<>();
    private final Map<Long, PMRoomSummary> rooms = new LinkedHashMap<>();
    private final Map<Long, Friend> friends = new LinkedHashMap<>();
    private final Set<Long> blockedUsers = new HashSet<>();
    private final List<SocialListener> listeners = new ArrayList<>();
    private long lastPreviewTime;

    public void addListener(SocialListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        for (List<ChatEntry> entries : channels.values()) {
            if (!entries.isEmpty()) {
                listener.onMessagesLoaded(new ArrayList<>(entries), true);
            }
        }
        for (List<ChatEntry> entries : personal.values()) {
            if (!entries.isEmpty()) {
                listener.onMessagesLoaded(new ArrayList<>(entries), true);
            }
        }
    }

    public void removeListener(SocialListener listener) {
        listeners.remove(listener);
    }

    private List<SocialListener> listeners() {
        return new ArrayList<>(listeners);
    }

    /** The users the player has blocked (the player's blockedUsers). */
    public void setKnownUsers(Collection<Long> userIds) {
        blockedUsers.clear();
        blockedUsers.addAll(userIds);
    }

    /**
     * Stores a message. unread marks it not yet seen; live tells the listeners of one new message
     * (previews show it), otherwise it reaches them as a quiet load. receiverId is the user a
     * personal message went to: the player for a received one, the partner for one the player sent.
     */
    public void addMessage(ChatMessage message, boolean unread, boolean live, long receiverId) {
        if (isHiddenSender(message)) {
            return;
        }
        ChatEntry entry = new ChatEntry(message, !unread, 0);
        List<ChatEntry> entries = entriesFor(message, receiverId);
        replaceById(entries, entry);
        for (SocialListener listener : listeners()) {
            if (live) {
                listener.onMessageAdded(entry, receiverId);
            } else {
                listener.onMessagesLoaded(Collections.singletonList(entry), false);
            }
        }
    }

    /** Replaces a channel's messages with history; null only clears the channel. */
    public void setChannelHistory(ChatHistory history, ChatChannel channel) {
        if (channel == ChatChannel.PERSONAL_MESSAGE) {
            personal.clear();
        } else {
            channels.remove(channel);
        }
        for (SocialListener listener : listeners()) {
            listener.onChannelCleared(channel);
        }
        if (history != null) {
            List<ChatEntry> loaded = new ArrayList<>();
            for (ChatMessage message : history.chats) {
                if (!isHiddenSender(message)) {
                    ChatEntry entry = new ChatEntry(message, message.time.getTime() <= history.lastViewTime, 0);
                    replaceById(entriesFor(message, ownUserId()), entry);
                    loaded.add(entry);
                }
            }
            notifyLoaded(loaded);
        }
    }

    /** The hero wall's posts replace the HERO_WALL channel. */
    public void setChatHistory(HeroWall wall) {
        channels.remove(ChatChannel.HERO_WALL);
        for (SocialListener listener : listeners()) {
            listener.onChannelCleared(ChatChannel.HERO_WALL);
        }
        List<ChatEntry> loaded = new ArrayList<>();
        for (ChatMessage post : wall.posts) {
            post.room = ChatChannel.HERO_WALL;
            ChatEntry entry = new ChatEntry(post, true, 0);
            replaceById(entriesFor(post, ownUserId()), entry);
            loaded.add(entry);
        }
        notifyLoaded(loaded);
    }

    private void notifyLoaded(List<ChatEntry> loaded) {
        if (loaded.isEmpty()) {
            return;
        }
        for (SocialListener listener : listeners()) {
            listener.onMessagesLoaded(new ArrayList<>(loaded), true);
        }
    }

    /** A changed message (edited, made sticky) replaces the one with its id. */
    public void updateChat(ChatMessage message) {
        ChatEntry entry = null;
        for (List<ChatEntry> entries : allLists()) {
            for (int i = 0; i < entries.size(); i++) {
                ChatEntry old = entries.get(i);
                if (old.message.chatId == message.chatId) {
                    entry = new ChatEntry(message, old.read, old.position);
                    entries.set(i, entry);
                }
            }
        }
        if (entry == null) {
            entry = new ChatEntry(message, true, 0);
        }
        for (SocialListener listener : listeners()) {
            listener.onMessageRemoved(entry);
        }
    }

    public void removeMessage(long chatId) {
        for (List<ChatEntry> entries : allLists()) {
            for (int i = entries.size() - 1; i >= 0; i--) {
                if (entries.get(i).message.chatId == chatId) {
                    entries.remove(i);
                }
            }
        }
        for (SocialListener listener : listeners()) {
            listener.onMessageIdRemoved(chatId);
        }
    }

    /** A personal message thread the server sent: it replaces the messages with that user. */
    public void updatePmThread(PmThread thread) {
        long partnerId = thread.otherUserInfo.userID;
        List<ChatEntry> entries = new ArrayList<>();
        personal.put(partnerId, entries);
        for (SocialListener listener : listeners()) {
            listener.onPersonalMessageRead(thread);
        }
        for (ChatMessage message : thread.chats) {
            ChatEntry entry = new ChatEntry(message, true, 0);
            replaceById(entries, entry);
            for (SocialListener listener : listeners()) {
                listener.onMessageAdded(entry, partnerId);
            }
        }
    }

    /** Marks the messages of a channel as seen; id is the partner of a personal conversation. */
    public void markChannelSeen(ChatChannel channel, long id) {
        List<ChatEntry> entries = channel == ChatChannel.PERSONAL_MESSAGE ? personal.get(id) : channels.get(channel);
        if (entries != null) {
            for (ChatEntry entry : entries) {
                entry.read = true;
            }
        }
    }

    /** Whether a channel holds messages not yet seen (a personal room counts its unread number). */
    public boolean hasUnread(ChatChannel channel) {
        if (channel == ChatChannel.PERSONAL_MESSAGE) {
            for (PMRoomSummary room : rooms.values()) {
                if (room.unreadCount > 0) {
                    return true;
                }
            }
        }
        List<List<ChatEntry>> lists = new ArrayList<>();
        if (channel == ChatChannel.PERSONAL_MESSAGE) {
            lists.addAll(personal.values());
        } else if (channels.containsKey(channel)) {
            lists.add(channels.get(channel));
        }
        for (List<ChatEntry> entries : lists) {
            for (ChatEntry entry : entries) {
                if (!entry.read) {
                    return true;
                }
            }
        }
        return false;
    }

    public void clearRooms() {
        rooms.clear();
    }

    public void addRoom(PMRoomSummary room, boolean replace, long userId) {
        if (replace || !rooms.containsKey(userId)) {
            rooms.put(userId, room);
        }
    }

    /** The personal message rooms by the other user's id. */
    public Map<Long, PMRoomSummary> getRoomSummaries() {
        return rooms;
    }

    public Map<Long, PMRoomSummary> getThreads() {
        return rooms;
    }

    public void addFriend(Friend friend) {
        friends.put(friend.otherUserInfo.userID, friend);
    }

    public void removeFriend(Friend friend) {
        friends.remove(friend.otherUserInfo.userID);
    }

    /** The friend entry (of any status) with the user, or null. */
    public Friend findFriend(long userId) {
        return friends.get(userId);
    }

    public boolean isFriend(long userId) {
        Friend friend = findFriend(userId);
        return friend != null && friend.status == FriendStatus.APPROVED;
    }

    public Collection<Friend> getFriends() {
        return friends.values();
    }

    /**
     * Blocks a user: the server is told, and the user's global and VIP messages are dropped. False
     * when the blocked list is full.
     */
    public boolean blockUser(long userId) {
        if (!blockedUsers.contains(userId) && blockedUsers.size() >= UserValueStats.getInt(SocialSetting.BLOCKED_LIST_LIMIT)) {
            GameHolder.game.getScreenManager().getCurrentScreen().showErrorFromResult(ErrorCode.TOO_MANY_BLOCKED_USERS);
            return false;
        }
        blockedUsers.add(userId);
        BlockUser request = new BlockUser();
        request.userID = userId;
        GameHolder.game.getNetwork().send(request);
        for (ChatChannel channel : new ChatChannel[] {ChatChannel.GLOBAL, ChatChannel.VIP}) {
            List<ChatEntry> entries = channels.get(channel);
            if (entries != null) {
                for (int i = entries.size() - 1; i >= 0; i--) {
                    if (entries.get(i).message.sender.basicInfo.userID == userId) {
                        entries.remove(i);
                    }
                }
            }
        }
        for (SocialListener listener : listeners()) {
            listener.onSenderRemoved(userId);
        }
        return true;
    }

    public void unblockUser(long userId) {
        blockedUsers.remove(userId);
        UnblockUserMessage request = new UnblockUserMessage();
        request.userId = userId;
        GameHolder.game.getNetwork().send(request);
    }

    public static boolean isSticky(ChatEntry entry) {
        return entry.message.extra.containsKey(ChatExtraKey.STICKY);
    }

    /** Pins or unpins a message: the server is told and the listeners get the changed message. */
    public void setSticky(ChatEntry entry, boolean sticky) {
        ServerRequests.toggleChatSticky(entry.message.chatId, entry.message.room, sticky);
        if (sticky) {
            entry.message.extra.put(ChatExtraKey.STICKY, "true");
        } else {
            entry.message.extra.remove(ChatExtraKey.STICKY);
        }
        for (SocialListener listener : listeners()) {
            listener.onMessageRemoved(entry);
        }
    }

    /** Remembers the chat room opened last, for the next start. */
    public static void saveLastChatRoom(ChatChannel channel, long partnerId) {
        Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
        prefs.putString("LastChatRoom", channel.name());
        prefs.putLong("LastChatPartner", partnerId);
        prefs.flush();
    }

    public long getServerTime() {
        return TimeUtil.serverNow();
    }

    public long getLastPreviewTime() {
        return lastPreviewTime;
    }

    public void setLastPreviewTime(long time) {
        this.lastPreviewTime = time;
    }

    // Messages from blocked users are not shown in the public channels.
    private boolean isHiddenSender(ChatMessage message) {
        return (message.room == ChatChannel.GLOBAL || message.room == ChatChannel.VIP)
                && blockedUsers.contains(message.sender.basicInfo.userID);
    }

    private List<ChatEntry> entriesFor(ChatMessage message, long receiverId) {
        if (message.room == ChatChannel.PERSONAL_MESSAGE) {
            long partnerId = receiverId != ownUserId() ? receiverId : message.sender.basicInfo.userID;
            List<ChatEntry> entries = personal.get(partnerId);
            if (entries == null) {
                entries = new ArrayList<>();
                personal.put(partnerId, entries);
            }
            return entries;
        }
        List<ChatEntry> entries = channels.get(message.room);
        if (entries == null) {
            entries = new ArrayList<>();
            channels.put(message.room, entries);
        }
        return entries;
    }

    // A message with a known id replaces the one stored under that id; a local echo has id 0.
    private static void replaceById(List<ChatEntry> entries, ChatEntry entry) {
        if (entry.message.chatId != 0) {
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).message.chatId == entry.message.chatId) {
                    entries.set(i, entry);
                    return;
                }
            }
        }
        entries.add(entry);
    }

    private List<List<ChatEntry>> allLists() {
        List<List<ChatEntry>> lists = new ArrayList<>(channels.values());
        lists.addAll(personal.values());
        return lists;
    }

    private static long ownUserId() {
        return GameHolder.game != null && GameHolder.game.getPlayer() != null ? GameHolder.game.getPlayer().getUserId() : 0L;
    }
}
