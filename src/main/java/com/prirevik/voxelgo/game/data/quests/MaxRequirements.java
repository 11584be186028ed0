/*
 * Any-of group: it is met or complete when at least one child is. Progress is the best child's
 * progress rescaled to the largest child maximum.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;

class MaxRequirements implements Requirement {
    /**
     * RequirementMaxFactory fills the slots by index after construction, and every slot must be
     * set before any query.
     */
    protected Requirement[] children;

    protected MaxRequirements(int size) {
        this.children = new Requirement[size];
    }

    @Override
	public final boolean isMet(PlayerContext context) {
        for (Requirement req : this.children) {
            if (req.isMet(context)) {
            	return true;
            }
        }
        return false;
    }

	@Override
	public int getProgressCount(PlayerContext context) {
		// Each sub-requirement's progress is scaled to the largest max count,
		// and the furthest scaled progress is returned.

        float max = this.getMaxCount(context);
        int count = 0;
        for (Requirement req : this.children) {
            // For children at 3/10 and 1/2, max is 10 and the scaled values are 3 and 5, so
            // progress is 5 of 10.
            count = Math.max(count, (int) (req.getProgressCount(context) * max / req.getMaxCount(context)));
        }
        return count;
	}

	@Override
	public int getMaxCount(PlayerContext context) {
		// An empty group reports 0 here and 0 progress, and both isMet and isComplete return false
		// for it.
		int max = 0;
        for (Requirement req : this.children) {
            max = Math.max(max, req.getMaxCount(context));
        }
        return max;
	}

	@Override
	public final boolean isComplete(PlayerContext context) {
        for (Requirement req : this.children) {
            if (req.isComplete(context)) {
            	return true;
            }
        }
        return false;
	}
}
