/*
 * Keeps a delegate requirement but reports 0 progress of 0 maximum, so it adds nothing to the
 * counts of an enclosing sum group.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.data.quests.requirements.DelegatingRequirement;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

final class ZeroRequirement extends DelegatingRequirement {
	ZeroRequirement(Requirement req) {
		super(req);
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
