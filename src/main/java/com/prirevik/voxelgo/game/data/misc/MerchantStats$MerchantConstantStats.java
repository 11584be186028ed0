package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;

import java.util.EnumMap;

/**
 * Fills MerchantStats.constants with one int per MarketTimingKey from merchantConstants.tab.
 */
class MerchantStats$MerchantConstantStats extends VGOGeneralStats {
    protected MerchantStats$MerchantConstantStats() {
        super(new ClassRef<>(MarketTimingKey.class), new ClassRef<>(MerchantValueKind.class));
        loadFile("merchantConstants.tab");
    }
    @Override
    protected final void onParsed(int rowCount, int column) {
        // Each parse starts a fresh map, so keys removed from the file no longer keep values from
        // an earlier load.
        MerchantStats.constants = new EnumMap<>(MarketTimingKey.class);
    }
    @Override
    protected final void storeCell(Object o1, Object o2, String str) {
        MarketTimingKey timingKey = (MarketTimingKey)o1;
        MerchantValueKind kind     = (MerchantValueKind)o2;
        switch (kind) {
            case VALUE:
                try {
                    // Plain integers are stored as they are. Anything else goes to parseDuration,
                    // and the long result is cast to int.
                    int value = Integer.parseInt(str);
                    MerchantStats.constants.put(timingKey, value);
                } catch (NumberFormatException e) {
                    // not a plain number, read it as a duration
                    MerchantStats.constants.put(timingKey, (int) ValueParser.parseDuration(str));
                }
                break;
            default:
                break;
        }
    }
}
