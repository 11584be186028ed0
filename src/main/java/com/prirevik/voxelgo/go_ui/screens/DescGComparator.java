/*
 * Raw comparator that orders PlayerGuildRow objects by influenceThisWeek, highest first; the
 * screen argument is unused.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import java.util.Comparator;

final class DescGComparator implements Comparator {
    DescGComparator(GuildSummaryScreen screen) {
    }

    @Override
    public final int compare(Object first, Object second) {
        PlayerGuildRow row1 = (PlayerGuildRow)first;
        PlayerGuildRow row2 = (PlayerGuildRow)second;
        // Example: 30 and 50 give 50 - 30 = 20, which is positive, so the 50 row sorts ahead.
        return row2.influenceThisWeek - row1.influenceThisWeek;
    }
}
