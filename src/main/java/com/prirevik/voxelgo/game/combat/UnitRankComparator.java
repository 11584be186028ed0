/*
 * Orders inventory entries by ascending power. Integer.compare avoids the overflow that
 * subtracting two powers could cause.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.dungeon.Inventory;

import java.util.Comparator;

final class UnitRankComparator
        implements Comparator<Inventory> {
    @Override
    public final int compare(Inventory o1, Inventory o2) {
        return Integer.compare(o1.getPower(), o2.getPower());
    }

}
