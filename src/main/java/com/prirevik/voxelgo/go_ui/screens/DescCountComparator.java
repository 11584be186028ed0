/*
 * Raw comparator over PlayerGuildRow objects that orders by playerRow.teamPower, largest first;
 * the screen argument is ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import java.util.Comparator;

final class DescCountComparator implements Comparator {
    DescCountComparator(GuildSummaryScreen screen) {
    }

    @Override
    public final int compare(Object first, Object second) {
        PlayerGuildRow row1 = (PlayerGuildRow)first;
        PlayerGuildRow row2 = (PlayerGuildRow)second;
        // Example: powers 120 and 80 give 80 - 120 = -40, so the 120 row sorts first.
        return row2.playerRow.teamPower - row1.playerRow.teamPower;
    }
}
