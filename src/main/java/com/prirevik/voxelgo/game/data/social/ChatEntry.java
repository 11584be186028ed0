package com.prirevik.voxelgo.game.data.social;

import com.prirevik.voxelgo.network.messages.ChatMessage;

/**
 * One chat message as the chat views hold it: the message received, whether it has been read and
 * its place in its list.
 */
public class ChatEntry {
    public final ChatMessage message;
    public boolean read;
    public int position;

    public ChatEntry(ChatMessage message, boolean read, int position) {
        this.message = message;
        this.read = read;
        this.position = position;
    }
}
