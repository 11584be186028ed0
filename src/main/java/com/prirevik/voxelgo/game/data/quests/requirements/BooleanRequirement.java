/*
 * Turns isMet into a count of 1 of 1 or 0 of 1, so isComplete always equals isMet.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;

public abstract class BooleanRequirement extends BaseRequirement {
    
    @Override
    public final int getProgressCount(PlayerContext c) {
        return (isMet(c) ? 1 : 0);
    }
    
    @Override
    public final int getMaxCount(PlayerContext c) {
        return 1;
    }
    
}
