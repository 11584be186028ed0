package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;

/** A requirement that is never met. */
public class Never extends BooleanRequirement {
    /** Convenience definition. */
    public static final Never INSTANCE = new Never();

    /**
     * Ignores the context, so the result is always false.
     */
    @Override
    public final boolean isMet(PlayerContext context) {
        return false;
    }
}
