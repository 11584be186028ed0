/*
 * Compares PlayerGuildRow objects by lifetimeInfluence through a subtraction narrowed to int; the
 * screen constructor argument is unused.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import java.util.Comparator;

/**
 * Defines a sort order on lifetime influence, highest first
 */
final class DescScoreComparator implements Comparator {
    DescScoreComparator(GuildSummaryScreen screen) {
    }

    @Override
    public final int compare(Object first, Object second) {
        PlayerGuildRow row1 = (PlayerGuildRow)first;
        PlayerGuildRow row2 = (PlayerGuildRow)second;
        // Example: 700 and 900 give 900 - 700 = 200, so the 900 row comes first; equal values
        // return 0.
        return (int)(row2.lifetimeInfluence - row1.lifetimeInfluence);
    }
}
