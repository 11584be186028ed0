/*
 * Loads campaign constants through VGOConstantStats and, once they are loaded, stores them in the
 * static CampaignStats.constants field that the reward code reads.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.common.stats.VGOConstantStats;

final class CampaignConstantsLoader extends VGOConstantStats {
    CampaignConstantsLoader(String tabName, Class<?> type) {
        super(tabName, type);
    }

    @Override
    protected final void onStatsLoaded(Object o) {
        CampaignStats.constants = (CampaignStats.Constants)o;
    }
}
