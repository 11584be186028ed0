/*
 * Inverts a delegate's isMet and reports the result as a single step: progress is 1 of 1 while the
 * delegate is not met and 0 of 1 once it is.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.data.quests.requirements.DelegatingRequirement;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

final class NegatedRequirement extends DelegatingRequirement {
    NegatedRequirement(Requirement delegate) {
        super(delegate);
    }

    @Override
    public final boolean isMet(PlayerContext context) {
        return !delegate.isMet(context);
    }

    @Override
    public final int getProgressCount(PlayerContext context) {
        return delegate.isMet(context) ? 0 : 1;
    }

    @Override
    public final int getMaxCount(PlayerContext context) {
        return 1;
    }
}
