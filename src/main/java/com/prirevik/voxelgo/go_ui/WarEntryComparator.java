package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

import java.util.Comparator;

/**
 * Orders war entries so that empty entries come first, tied by payload, and then the rest by most
 * recent activity.
 */
final class WarEntryComparator implements Comparator {
    @Override
    public final int compare(final Object lhs, final Object rhs) {
        final PlayerGuildRow member1 = (PlayerGuildRow)lhs;
        final PlayerGuildRow member2 = (PlayerGuildRow)rhs;
        // A last active time of -1 marks an empty entry.
        final boolean emptyEntry1 = member1.playerRow.info.userLastActive == -1L;
        final boolean emptyEntry2 = member2.playerRow.info.userLastActive == -1L;

        if (emptyEntry1 && emptyEntry2) {
            // If both are empty, order by payload
            return UnitComparators.byPayload.compare(member1, member2);
        } else if (emptyEntry1) {
            // member1 holds an empty slot, so it goes first
            return -1;
        } else if (emptyEntry2) {
            // member2 holds an empty slot, so it goes first
            return 1;
        } else {
            // Highest values are at the top of the list.
            return member2.playerRow.info.userLastActive > member1.playerRow.info.userLastActive ? 1 : member2.playerRow.info.userLastActive < member1.playerRow.info.userLastActive ? -1 : 0;
        }
    }
}
