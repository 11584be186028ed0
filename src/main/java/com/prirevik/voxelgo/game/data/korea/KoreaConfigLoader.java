/*
 * Loads a tab file into a KoreaConfigStats object and publishes it as the shared instance that the
 * static getters of KoreaConfigStats read.
 */
package com.prirevik.voxelgo.game.data.korea;

import com.prirevik.common.stats.VGOConstantStats;

final class KoreaConfigLoader extends VGOConstantStats<KoreaConfigStats>
{
    KoreaConfigLoader( String tabFile, Class<KoreaConfigStats> type )
    {
        super( tabFile, type );
    }

    @Override
    protected final void onStatsLoaded( KoreaConfigStats result )
    {
        // Until this assignment runs, those static getters dereference a null instance.
        KoreaConfigStats.instance = (KoreaConfigStats) result;
    }
}
