/*
 * Collapses an all-of group into a single step: progress is 1 only when every child is met,
 * otherwise 0, out of a fixed maximum of 1.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;

final class AllRequirements extends SumRequirements {
    AllRequirements(int size) {
        super(size);
    }

    @Override
    public final int getProgressCount(PlayerContext context) {
        // An empty group has no child that can fail, so it reports 1.
        for (Requirement child : this.children) {
            if (!child.isMet(context)) {
                return 0;
            }
        }
        return 1;
    }

    @Override
    public final int getMaxCount(PlayerContext context) {
        return 1;
    }
}
