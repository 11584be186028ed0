/*
 * Orders PlayerGuildRow entries by their player info depth, deepest first, because member1's depth
 * is subtracted from member2's and a deeper lhs gives a negative result.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

import java.util.Comparator;

final class EntryDepthComparator implements Comparator {
    @Override
    public final int compare(final Object lhs, final Object rhs) {
        final PlayerGuildRow member1 = (PlayerGuildRow)lhs;
        final PlayerGuildRow member2 = (PlayerGuildRow)rhs;
        final int value1 = member2.playerRow.info.depth;
        final int value2 = member1.playerRow.info.depth;
        return value1 - value2;
    }
}
