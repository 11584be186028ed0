/*
 * Collapses an any-of group into a single step: progress is 1 as soon as one child is met,
 * otherwise 0, out of a fixed maximum of 1.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;

final class AnyRequirements extends MaxRequirements {
    AnyRequirements(int size) {
        super(size);
    }

    @Override
    public final int getProgressCount(PlayerContext context) {
        // An empty group has no child that can succeed, so it reports 0.
        for (Requirement child : this.children) {
            if (child.isMet(context)) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public final int getMaxCount(PlayerContext context) {
        return 1;
    }
}
