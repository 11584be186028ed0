/*
 * Orders PlayerGuildRow entries by playerRow.order, highest first; for example orders 3 and 7 give
 * 7 - 3 = 4, so the entry with 7 sorts first.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

import java.util.Comparator;

final class EntryOrderComparator implements Comparator {
    @Override
    public final int compare(final Object lhs, final Object rhs) {
        final PlayerGuildRow member1 = (PlayerGuildRow)lhs;
        final PlayerGuildRow member2 = (PlayerGuildRow)rhs;
        final int value1 = member2.playerRow.order;
        final int value2 = member1.playerRow.order;
        return value1 - value2;
    }
}
