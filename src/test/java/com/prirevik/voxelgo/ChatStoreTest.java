/*
 * Drives the game's chat handlers into a SocialDataManager and records what it reports to its
 * listeners. The cases are a full sync, a live message and its removal, a message from a user in a
 * given set, and a personal thread. Each Recorder turns a callback into a short string in heard,
 * so the assertions compare both the order and the content of events. A listener added later shows
 * what the store still holds, because it is handed the held messages when it registers.
 */
package com.prirevik.voxelgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.game.data.social.SocialDataManager;
import com.prirevik.voxelgo.game.data.social.SocialListener;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatHistory;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.PMRoomSummary;
import com.prirevik.voxelgo.network.messages.PmThread;
import com.prirevik.voxelgo.network.messages.RemoveChatMessage;
import com.prirevik.voxelgo.network.messages.SocialHistory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The chat store as the game's chat handlers fill it and the chat views hear it. */
public class ChatStoreTest {
    /**
     * The local player's id; it tags the added events of public messages.
     */
    private static final long ME = 1L;
    private GameMain game;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void startGame() {
        game = new GameMain(null, null, null, null);
        // Static, so clear() resets it after each test to keep this game out of later ones.
        GameHolder.game = game;
        game.playerState = new PlayerData();
        game.playerState.setUserId(ME);
        game.gameDataStore = new SocialDataManager();
        // Every assertion reads the events through this recorder.
        game.gameDataStore.addListener(new Recorder());
    }

    @After
    public void clear() {
        GameHolder.game = null;
    }

    @Test
    public void aChatSyncFillsFriendsRoomsAndChannelsAndTellsTheViews() throws Exception {
        SocialHistory sync = new SocialHistory();
        Friend friend = new Friend();
        friend.otherUserInfo.userID = 7L;
        friend.status = FriendStatus.APPROVED;
        sync.friends.add(friend);
        PMRoomSummary room = new PMRoomSummary();
        room.userInfo.userID = 7L;
        room.unreadCount = 2;
        sync.pMRooms.add(room);
        ChatHistory global = new ChatHistory();
        global.chats.add(message(11L, ChatChannel.GLOBAL, 9L, 1000L));
        // Message 11 at 1000 falls before the list's last view time of 2000, and message 12 at
        // 3000 falls after it.
        global.chats.add(message(12L, ChatChannel.GLOBAL, 9L, 3000L));
        global.lastViewTime = 2000L;
        sync.chatLists.put(ChatChannel.GLOBAL, global);

        new ChatSyncHandler(game).onReceive(null, sync);

        SocialDataManager store = game.getSocialData();
        assertTrue(store.isFriend(7L));
        // Summaries are keyed by the other user's id and hold the very object from the sync.
        assertSame(room, store.getRoomSummaries().get(7L));
        assertTrue(heard.contains("cleared GLOBAL"));
        assertTrue(heard.contains("loaded 11") && heard.contains("loaded 12"));
        // Only the message after the list's last view time is unread, until the channel is seen.
        assertTrue(store.hasUnread(ChatChannel.GLOBAL));
        store.markChannelSeen(ChatChannel.GLOBAL, 0L);
        assertFalse(store.hasUnread(ChatChannel.GLOBAL));
        // A view opened later is handed what the store holds.
        heard.clear();
        store.addListener(new Recorder());
        // Exact equality: the late listener gets the two messages in order and no cleared event.
        assertEquals(Arrays.asList("loaded 11", "loaded 12"), heard);
    }

    @Test
    public void aLiveMessageIsShownAndTheServerCanTakeItDown() throws Exception {
        // A GLOBAL message from user 9 reaches listeners as added, tagged with the local player's
        // id.
        new PersonalMessageHandler(game).onReceive(null, message(5L, ChatChannel.GLOBAL, 9L, 1000L));
        assertEquals(Collections.singletonList("added 5 for " + ME), heard);

        RemoveChatMessage removal = new RemoveChatMessage();
        removal.chatID = 5L;
        // The removal carries only an id, so the store reports it through onMessageIdRemoved,
        // recorded as removed, and not through onMessageRemoved.
        new ReleaseHandler(game).onReceive(null, removal);
        assertEquals("removed 5", heard.get(1));
        heard.clear();
        game.getSocialData().addListener(new Recorder());
        // A listener added now is handed nothing, so message 5 is gone from the store.
        assertTrue(heard.isEmpty());
    }

    @Test
    public void blockedUsersStayOutOfThePublicChannels() throws Exception {
        // With user 9 in the set given to setKnownUsers, the same GLOBAL message makes no event at
        // all.
        game.getSocialData().setKnownUsers(Collections.singleton(9L));
        new PersonalMessageHandler(game).onReceive(null, message(5L, ChatChannel.GLOBAL, 9L, 1000L));
        assertTrue(heard.isEmpty());
    }

    @Test
    public void aPersonalThreadGoesToThePanelOfTheOtherUser() throws Exception {
        PmThread thread = new PmThread();
        thread.otherUserInfo.userID = 7L;
        thread.chats.add(message(21L, ChatChannel.PERSONAL_MESSAGE, 7L, 1000L));
        new BattleHandler(game).onReceive(null, thread);
        // The thread is first reported as read, then its message is added under the other user's
        // id 7 rather than ME.
        assertEquals(Arrays.asList("read thread 7", "added 21 for 7"), heard);
    }

    /**
     * Sets just the id, channel, sender id and a time from epoch milliseconds.
     */
    private static ChatMessage message(long id, ChatChannel room, long sender, long time) {
        ChatMessage message = new ChatMessage();
        message.chatId = id;
        message.room = room;
        message.sender.basicInfo.userID = sender;
        message.time = new Date(time);
        return message;
    }

    /**
     * Gives each callback its own prefix; onMessageRemoved logs changed while onMessageIdRemoved
     * logs removed, so the two paths stay apart in assertions.
     */
    private final class Recorder implements SocialListener {
        @Override
        public void onMessageAdded(ChatEntry entry, long myUserId) {
            heard.add("added " + entry.message.chatId + " for " + myUserId);
        }

        @Override
        public void onMessagesLoaded(List<ChatEntry> entries, boolean first) {
            for (ChatEntry entry : entries) {
                heard.add("loaded " + entry.message.chatId);
            }
        }

        @Override
        public void onChannelCleared(ChatChannel channel) {
            heard.add("cleared " + channel);
        }

        @Override
        public void onMessageRemoved(ChatEntry entry) {
            heard.add("changed " + entry.message.chatId);
        }

        @Override
        public void onMessageIdRemoved(long messageId) {
            heard.add("removed " + messageId);
        }

        @Override
        public void onPersonalMessageRead(PmThread thread) {
            heard.add("read thread " + thread.otherUserInfo.userID);
        }
    }
}
