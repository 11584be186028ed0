package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Per-merchant-type refresh settings from merchantstats.tab. All three maps are rebuilt on every
 * parse.
 */
class MerchantStats$TypeStats extends VGOGeneralStats {
    protected Map<MerchantType, Integer>        refreshCosts;
    protected Map<MerchantType, ResourceType>   refreshResourceTypes;
    protected Map<MerchantType, List<Long>>     refreshTimes;
    protected MerchantStats$TypeStats() {
        super(new ClassRef<>(MerchantType.class), new ClassRef<>(RefreshField.class));
        loadFile("merchantstats.tab");
    }

    @Override
    protected final void logUnknownRow(String message, String name) {
        // A PORTAL row is skipped without logging; other unknown row names are still logged.
        switch (name) {
            case "PORTAL":
                break;
            default:
                super.logUnknownRow(message, name);
        }
    }
    @Override
    protected final void onParsed(int size, int rows) {
        refreshCosts = new EnumMap<>(MerchantType.class);
        refreshResourceTypes = new EnumMap<>(MerchantType.class);
        refreshTimes = new EnumMap<>(MerchantType.class);
    }
    @Override
    protected final void logMissingColumn(String message, Object obj) {
        MerchantType merchantType = (MerchantType)obj;
        // No defaults are applied to the DEFAULT merchant type row.
        if (merchantType == MerchantType.DEFAULT) {
            return;
        }
        super.logMissingColumn(message, obj);
    }
    @Override
    protected final void storeCell(Object o1, Object o2, String str) {
        MerchantType merchantType   = (MerchantType)o1;
        RefreshField refreshField    = (RefreshField)o2;
        switch (refreshField) {
            case REFRESH_COST_OFFSET:
                // A blank or unparsable offset is 0, so the first refresh reads cost row 1.
                int costOffset = ValueParser.parseIntOrDefault(str, 0);
                refreshCosts.put(merchantType, costOffset);
                break;
            case REFRESH_RESOURCE_TYPE:
                ResourceType resourceType = GameHelper.enumByName(ResourceType.class, str, ResourceType.DEFAULT);
                refreshResourceTypes.put(merchantType, resourceType);
                break;
            case REFRESH_TIMES:
                List<Long> times = new ArrayList<>();
                // All whitespace is stripped before splitting, so "1, 2.5" gives two entries. An
                // empty item makes parseDouble throw NumberFormatException.
                for (String time: str.replaceAll("\\s*", "").split(",")) {
                    // hours to milliseconds
                    long timesMs = (long)(Double.parseDouble(time) * 3.6E06);
                    times.add(timesMs);
                }
                refreshTimes.put(merchantType, times);
                break;
        }
    }
}
