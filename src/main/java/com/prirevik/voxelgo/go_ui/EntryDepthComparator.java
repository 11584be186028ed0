package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.ExtendedGuildMember;

import java.util.Comparator;

final class EntryDepthComparator implements Comparator {
    @Override
    public final int compare(final Object lhs, final Object rhs) {
        final ExtendedGuildMember member1 = (ExtendedGuildMember)lhs;
        final ExtendedGuildMember member2 = (ExtendedGuildMember)rhs;
        // Swapped operands put the greater depth first; for example, depths 3 and 7 sort as 7,
        // then 3.
        final int value1 = member2.playerRow.info.depth;
        final int value2 = member1.playerRow.info.depth;
        return value1 - value2;
    }
}
