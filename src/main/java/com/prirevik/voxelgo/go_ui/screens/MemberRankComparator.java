/*
 * Orders guild member rows by influenceLastWeek, largest first, by subtracting the first row's
 * value from the second's; the screen argument is not kept.
 */
package com.prirevik.voxelgo.go_ui.screens;

import java.util.Comparator;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

final class MemberRankComparator implements Comparator {
    MemberRankComparator(GuildSummaryScreen guildSummaryScreen) {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((PlayerGuildRow) obj2).influenceLastWeek - ((PlayerGuildRow) obj).influenceLastWeek;
    }
}
