/*
 * Describes the crypt constants table and, once it loads, installs the parsed values as
 * CryptStats.constants, replacing the defaults.
 */
package com.prirevik.voxelgo.game.data.crypt;

import com.prirevik.common.stats.VGOConstantStats;

final class CryptConstantsLoader extends VGOConstantStats<CryptStats.Constants>
{
    CryptConstantsLoader(final String s, final Class<CryptStats.Constants> clazz) {
        super(s, clazz);
    }
    
    @Override
    protected final void onStatsLoaded(final CryptStats.Constants constants) {
        CryptStats.constants = constants;
    }
}
