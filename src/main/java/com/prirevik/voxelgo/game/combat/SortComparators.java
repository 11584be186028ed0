/*
 * Exposes one shared PMRoomSummary comparator, built from ReverseLongComparator.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.PMRoomSummary;

import java.util.Comparator;

public final class SortComparators {

    public static final Comparator<PMRoomSummary> comparator = new ReverseLongComparator();

}
