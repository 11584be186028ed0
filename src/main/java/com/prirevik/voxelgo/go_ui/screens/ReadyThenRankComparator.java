package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import java.util.Comparator;

final class ReadyThenRankComparator implements Comparator {
    ReadyThenRankComparator(GuildSummaryScreen screen) {
    }

/**
     * Puts rows that checked in today first, then orders by
     * check-ins this week, highest first
     * @param first row 1
     * @param second row 2
     * @return negative if row 1 sorts first, positive if row 2 does
     */
    @Override
    public final int compare(Object first, Object second) {
        PlayerGuildRow person1 = (PlayerGuildRow)first;
        PlayerGuildRow person2 = (PlayerGuildRow)second;
        boolean re1 = person1.checkedInToday;
        boolean re2 = person2.checkedInToday;
        
        // When both or neither checked in today, the flag ties and the weekly count decides.
        if(!re1 || !re2) {
            if(re1) {
                return -1;
            }

            if(re2) {
                return 1;
            }
        }

        // Second minus first puts more check-ins first: 2 and 5 give 3, so the 5 row leads.
        return person2.checkinsThisWeek - person1.checkinsThisWeek;
    }
}
