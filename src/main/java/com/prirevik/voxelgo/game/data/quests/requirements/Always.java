package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;

/**
 * Met for every player; as a BooleanRequirement its progress is always 1 of 1.
 */
public class Always extends BooleanRequirement {
    
    public static final Always INSTANCE = new Always();
    
    @Override
    public final boolean isMet(PlayerContext c) {
        return true;
    }
    
}
