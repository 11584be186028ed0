/*
 * Carries the round and difficulty of one chest roll alongside the player context, so drop filters
 * such as DifficultyColumn can read them.
 */
package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.voxelgo.game.logic.drops.DropContext;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

public final class ChestDropContext extends DropContext {
    public final int round, difficulty;
    
    public ChestDropContext(PlayerContext inv, int round, int difficulty) {
        super(inv);
        this.round = round;
        this.difficulty = difficulty;
    }
}
