package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.game.dungeon.CurrencyIds;

/**
 * Change ids (CounterAction counts) that the challenge screens listen for; they are CurrencyIds.
 */
public final class CounterType {
    /** The raid buttons of the challenge view are to be rebuilt. */
    public static final int RAID_BUTTONS = CurrencyIds.RAID_BUTTONS;

    private CounterType() {
    }
}
