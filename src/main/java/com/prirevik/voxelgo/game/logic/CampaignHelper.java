package com.prirevik.voxelgo.game.logic;

import com.prirevik.voxelgo.game.combat.ArenaUtils;

/**
 * Campaign limits.
 */
public final class CampaignHelper {
    private CampaignHelper() {
    }

    /** How many runs of the level one raid may take: the level's daily entry limit. */
    public static int getRaidLimit(String levelName) {
        return ArenaUtils.getDefaultLimit(levelName);
    }
}
