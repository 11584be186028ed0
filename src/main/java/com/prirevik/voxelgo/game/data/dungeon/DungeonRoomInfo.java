/*
 * Carries a player context plus a room index and a flag for behavior checks; the flag is read
 * through isFlagged, for example to key boolean selection.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorContext;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

public class DungeonRoomInfo extends TeamBehaviorContext {

    private int index;
    private boolean flagged;

    public DungeonRoomInfo(PlayerContext player, int index, boolean flagged) {
        super(player);
        this.index = index;
        this.flagged = flagged;
    }

    public final int getIndex() {
        return index;
    }

    /** The floor's level, the depth the depth checks read. */
    public final int getDepth() {
        // Depth and index are the same stored value, so getDepth and getIndex always return equal
        // results.
        return index;
    }

    public final boolean isFlagged() {
        return flagged;
    }
    
}
