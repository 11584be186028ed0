/*
 * Inverts a delegate's isMet while reporting 0 progress of 0 maximum, so it adds nothing to the
 * counts of an enclosing sum group.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.data.quests.requirements.DelegatingRequirement;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

final class NoneRequirement extends DelegatingRequirement {
    NoneRequirement(Requirement delegate) {
        super(delegate);
    }

    @Override
	public final boolean isMet(PlayerContext context) {
        return !this.delegate.isMet(context);
    }

    @Override
    public final int getProgressCount(PlayerContext context) {
    	return 0;
    }

    @Override
    public final int getMaxCount(PlayerContext context) {
    	return 0;
    }
}
