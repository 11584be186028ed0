/*
 * Orders WarLineupInfo slots by stage2.power, highest first; with lhs at 500 and rhs at 300 the
 * result is 300 - 500 = -200, so the 500 slot leads.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.WarLineupInfo;

import java.util.Comparator;

final class GroupValueComparator implements Comparator {
    @Override
    public final int compare(final Object lhs, final Object rhs) {
        final WarLineupInfo slot1 = (WarLineupInfo)lhs;
        final WarLineupInfo slot2 = (WarLineupInfo)rhs;
        final int value1 = slot2.stage2.power;
        final int value2 = slot1.stage2.power;
        return value1 - value2;
    }
}
