/*
 * Orders GuildMember entries by user ID, largest first, by passing the IDs to Long.compare in
 * swapped order.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.GuildMember;

import java.util.Comparator;

final class MessageIdComparator implements Comparator {
    @Override
    public final int compare(final Object lhs, final Object rhs) {
        final GuildMember member1 = (GuildMember)lhs;
        final GuildMember member2 = (GuildMember)rhs;
        return Long.compare(member2.user.userID, member1.user.userID);
    }
}
