/*
 * Requirement met when the player context's getBonusTime value is nonzero.
 */
package com.prirevik.voxelgo.game.data.quests.requirements;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;

public class HasGuild extends BooleanRequirement {
    
    @Override
    public final boolean isMet(PlayerContext c) {
        return (c.getBonusTime() != 0L);
    }
    
}
