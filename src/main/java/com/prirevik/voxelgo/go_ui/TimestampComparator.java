/*
 * Orders PMRoomSummary entries by newestMessageTime, newest first, by passing the second summary's
 * time as the first argument to Long.compare.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.PMRoomSummary;

import java.util.Comparator;

final class TimestampComparator implements Comparator {
    @Override
    public final int compare(final Object lhs, final Object rhs) {
        final PMRoomSummary info1 = (PMRoomSummary)lhs;
        final PMRoomSummary info2 = (PMRoomSummary)rhs;
        return Long.compare(info2.newestMessageTime, info1.newestMessageTime);
    }
}
