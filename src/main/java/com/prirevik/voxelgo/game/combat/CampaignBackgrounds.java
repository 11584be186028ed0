package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.logic.CampaignRegionMap;

/**
 * The node art region of each campaign chapter (CampaignRegionMap), by chapter index.
 */
public final class CampaignBackgrounds {
    private CampaignBackgrounds() {
    }

    public static int[] getAll() {
        return CampaignRegionMap.getRegions();
    }
}
