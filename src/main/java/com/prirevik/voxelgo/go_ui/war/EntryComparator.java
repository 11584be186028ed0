/*
 * Orders guild members by war score, highest first; the screen argument passed to the constructor
 * is not kept.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.network.messages.GuildMember;

import java.util.Comparator;

final class EntryComparator implements Comparator<GuildMember> {
    EntryComparator(WarLogScreen self) {
    }

    @Override
    public final int compare(GuildMember first, GuildMember second) {
        // Subtracting first from second gives descending order: scores 30 and 10 yield -20, so 30
        // sorts first.
        return second.data.warScore - first.data.warScore;
    }
}
