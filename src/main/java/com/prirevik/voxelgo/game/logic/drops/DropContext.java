package com.prirevik.voxelgo.game.logic.drops;

import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorContext;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

/**
 * The subject of a drop table roll: the player the drops are for. Subclasses add the inputs that
 * their table's filter columns read.
 */
public class DropContext extends TeamBehaviorContext {

    public DropContext(PlayerContext player) {
        super(player);
    }
}
