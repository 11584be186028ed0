/*
 * All-of group: it is met or complete only when every child is, and its progress and maximum are
 * summed across the children.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;

class SumRequirements implements Requirement {
    /**
     * RequirementSumFactory fills the slots by index after construction, and every slot must be
     * set before any query.
     */
    protected Requirement[] children;

    protected SumRequirements(int size) {
        this.children = new Requirement[size];
    }

    @Override
	public final boolean isMet(PlayerContext context) {
        // An empty group is met and complete, with 0 of 0 progress.
        for (Requirement req : this.children) {
            if (!req.isMet(context)) {
            	return false;
            }
        }
        return true;
    }

	@Override
	public int getProgressCount(PlayerContext context) {
		int total = 0;
        for (Requirement req : this.children) {
            // For children at 3/10 and 1/2 this reports 4 of 12.
            total += req.getProgressCount(context);
        }
        return total;
	}

	@Override
	public int getMaxCount(PlayerContext context) {
		int max = 0;
        for (Requirement req : this.children) {
            max += req.getMaxCount(context);
        }
        return max;
	}

	@Override
	public final boolean isComplete(PlayerContext context) {
        for (Requirement req : this.children) {
            if (!req.isComplete(context)) {
            	return false;
            }
        }
        return true;
	}
}
