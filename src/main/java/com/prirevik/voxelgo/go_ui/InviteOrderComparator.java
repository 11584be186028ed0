package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.PMRoomSummary;

import java.util.Comparator;

/**
 * Friend list order: pending requests first, alphabetically; then unread chats; then entries with
 * no last active time, alphabetically; then most recently active.
 */
final class InviteOrderComparator implements Comparator {
    @Override
    public final int compare(final Object lhs, final Object rhs) {
        final Friend friend1 = (Friend)lhs;
        final Friend friend2 = (Friend)rhs;
        // Either pending status counts as a friend request.
        boolean friendRequest1 = (friend1.status == FriendStatus.PENDING_1 || friend1.status == FriendStatus.PENDING_2);
        boolean friendRequest2 = (friend2.status == FriendStatus.PENDING_1 || friend2.status == FriendStatus.PENDING_2);

        if (friendRequest1 && friendRequest2) {
            // Both are friend requests, so we sort alphabetically
            return friend1.otherUserInfo.name.compareToIgnoreCase(friend2.otherUserInfo.name);
        } else if (friendRequest1) {
            // Entry 1 is a friend request, so it goes first
            return -1;
        } else if (friendRequest2) {
            // Entry 2 is a friend request, so it goes first
            return 1;
        } else {
            // Neither is a friend request; entries with unread messages go first.
            PMRoomSummary pmRoom1 = (PMRoomSummary) GameHolder.game.getSocialData().getRoomSummaries().get(friend1.otherUserInfo.userID);
            // A friend with no room summary counts as having no unread messages.
            boolean room1HasUnreads = false;
            if (pmRoom1 != null) {
                room1HasUnreads = pmRoom1.unreadCount > 0;
            }
            PMRoomSummary pmRoom2 = (PMRoomSummary) GameHolder.game.getSocialData().getRoomSummaries().get(friend2.otherUserInfo.userID);
            boolean room2HasUnreads = false;
            if (pmRoom2 != null) {
                room2HasUnreads = pmRoom2.unreadCount > 0;
            }
            if (room1HasUnreads && !room2HasUnreads) {
                return -1;
            } else if (!room1HasUnreads && room2HasUnreads) {
                return 1;
            }

            // Only entries tied on unread state reach this point; a last active time of -1 means
            // no recorded activity.
            boolean shadow1 = (friend1.otherUserInfo.userLastActive == -1L);
            boolean shadow2 = (friend2.otherUserInfo.userLastActive == -1L);
            if (shadow1 && shadow2) {
                // Neither has a last active time, so we sort alphabetically
                return friend1.otherUserInfo.name.compareToIgnoreCase(friend2.otherUserInfo.name);
            } else if (shadow1) {
                // Entry 1 has no last active time; it goes first
                return -1;
            } else if (shadow2) {
                // Entry 2 has no last active time; it goes first
                return 1;
            } else {
                // Both have a last active time; most recent first
                if (friend2.otherUserInfo.userLastActive > friend1.otherUserInfo.userLastActive) {
                    return 1;
                } else if (friend2.otherUserInfo.userLastActive < friend1.otherUserInfo.userLastActive) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
    }
}
