package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorContext;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;

/**
 * Context for the chest behavior.
 * Holds the roll flags, count and roll kind that the drop table filters on.
 */
final class ChestRollContext extends TeamBehaviorContext {

    /**
     * A null flag reads as zero previous rolls in the filters. count, paidRoll and itemRoll
     * default to 0 and false.
     */
    public PlayerFlag totalRolls;
    public PlayerFlag freeRolls;

    public int count;
    public boolean paidRoll;
    public boolean itemRoll;

    public ChestRollContext(PlayerContext context) {
        super(context);
    }

}
