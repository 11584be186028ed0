/*
 * Sort rule for the guild chat rows, used by GuildChatPanel's sortMessages; the panel given to the
 * constructor is not kept.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.game.data.social.SocialDataManager;

import java.util.Comparator;

// Orders sticky messages first, then newest first, then by descending id.
final class MessageComparator implements Comparator {
    MessageComparator(GuildChatPanel panel) {
    }

    @Override
    public final int compare(Object first, Object second) {
        boolean after = true;
        ChatEntry a = (ChatEntry) first;
        ChatEntry b = (ChatEntry) second;
        boolean aSticky = SocialDataManager.isSticky(a);
        boolean bSticky = SocialDataManager.isSticky(b);
        if (aSticky && !bSticky) {
            return -1;
        }
        // Reached when both are sticky or neither is: times 2000 and 1000 give -1, putting the
        // later first, and equal times fall back to the larger chatId first.
        if (aSticky || !bSticky) {
            if (a.message.time.getTime() != b.message.time.getTime()) {
                if (a.message.time.getTime() > b.message.time.getTime()) {
                    after = false;
                }
                return after ? 1 : -1;
            }
            if (a.message.chatId != b.message.chatId) {
                if (a.message.chatId > b.message.chatId) {
                    after = false;
                }
                return after ? 1 : -1;
            }
            return 0;
        }
        // Only a non-sticky a against a sticky b gets here, placing b first.
        return 1;
    }
}
