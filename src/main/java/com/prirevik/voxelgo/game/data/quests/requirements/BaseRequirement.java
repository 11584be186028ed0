/*
 * Base for count-measured requirements; subclasses override the progress and maximum counts. Both
 * defaults are zero, so a subclass that overrides neither is complete for every context, since 0
 * >= 0.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.data.quests.Requirement;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

public abstract class BaseRequirement implements Requirement {
    
    @Override
    public int getProgressCount(PlayerContext c) {
        return 0;
    }
    
    @Override
    public int getMaxCount(PlayerContext c) {
        return 0;
    }
    
    /**
     * isComplete compares progress with the maximum.
     */
    @Override
    public final boolean isComplete(PlayerContext c) {
        return getProgressCount(c) >= getMaxCount(c);
    }
    
}
