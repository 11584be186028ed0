package com.prirevik.voxelgo.stubserver;

import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatHistory;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.SocialHistory;

import java.util.Date;

/**
 * Part of the stand-in game server: what the player can spar against. The other users the server
 * knows are the player's arena rivals ({@link StubPlayer#arenaRow}); the global room holds a line
 * from each, with its arena team attached as the chat's lineup, which a player spars against. The
 * spar itself runs in the client, which reports its result.
 */
final class SparReplies {
    private SparReplies() {
    }

    /** The chat rooms as the session starts: the rivals' lines in the global room, the newest last. */
    static SocialHistory history(StubPlayer player) {
        SocialHistory history = new SocialHistory();
        ChatHistory global = new ChatHistory();
        long now = System.currentTimeMillis();
        for (int index = Replies.RIVALS; index >= 1; index--) {
            ChatMessage line = new ChatMessage();
            line.chatId = -index;
            line.room = ChatChannel.GLOBAL;
            line.time = new Date(now - index * 60_000L);
            line.sender.basicInfo = player.arenaRow(index).playerRow.info;
            line.heroes.units = ArenaReplies.team(player, index);
            global.chats.add(line);
        }
        global.lastViewTime = now;
        history.chatLists.put(ChatChannel.GLOBAL, global);
        return history;
    }
}
