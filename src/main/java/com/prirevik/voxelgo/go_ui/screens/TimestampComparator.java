/*
 * Orders PlayerGuildRow objects by userLastActive, putting values of -1 first and then larger
 * values first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import java.util.Comparator;

final class TimestampComparator implements Comparator {
    TimestampComparator(GuildSummaryScreen screen) {
    }

    @Override
    public final int compare(Object first, Object second) {
        PlayerGuildRow person1 = (PlayerGuildRow)first;
        PlayerGuildRow person2 = (PlayerGuildRow)second;
        long diff1 = person1.playerRow.info.userLastActive;
        long diff2 = person2.playerRow.info.userLastActive;
        // Example: -1 against 500 gives -1, and 900 against 500 gives -1, so those rows lead; two
        // -1 values tie at 0.
        return diff1 == -1L?(diff2 == -1L?0:-1):(diff2 == -1L?1:(diff1 > diff2?-1:(diff1 < diff2?1:0)));
    }
}
