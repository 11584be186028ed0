package com.prirevik.voxelgo.game.data.social;

import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.PmThread;

import java.util.List;

/**
 * A view of the chat, told of each change to the messages of the chat channels and personal
 * message threads.
 */
public interface SocialListener {
    void onMessageAdded(ChatEntry entry, long myUserId);

    /** The messages of a channel, all at once; first is true for the first load of the channel. */
    void onMessagesLoaded(List<ChatEntry> entries, boolean first);

    void onChannelCleared(ChatChannel channel);

    /** A message was changed or taken down. */
    void onMessageRemoved(ChatEntry entry);

    /** A message known only by its id was taken down; a view that keeps no ids ignores it. */
    default void onMessageIdRemoved(long messageId) {
    }

    /** All messages of a sender were taken down; a view that keeps no senders ignores it. */
    default void onSenderRemoved(long senderId) {
    }

    void onPersonalMessageRead(PmThread thread);
}
