/*
 * Orders PMRoomSummary objects by newestMessageTime, newest first, by comparing the second
 * argument against the first; any other object type fails the cast.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.PMRoomSummary;

import java.util.Comparator;

final class ReverseLongComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((PMRoomSummary)second).newestMessageTime, ((PMRoomSummary)first).newestMessageTime);
    }
}
