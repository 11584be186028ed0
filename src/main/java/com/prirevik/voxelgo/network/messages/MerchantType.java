/*
 * Lists merchant kinds; MerchantUpdate sends a constant's ordinal and maps it back through
 * getValues, so constant order is part of the wire format.
 */
package com.prirevik.voxelgo.network.messages;

public enum MerchantType {
    DEFAULT,
    NORMAL,
    BATTLE_ARENA,
    CRYPT,
    EXPEDITION,
    BLACK_MARKET,
    PEDDLER,
    WAR_SHOP,
    ROYAL_TOURNAMENT;

    /**
     * Built once so lookups don't clone the array on each call; callers share this array and must
     * not modify it.
     */
    private static MerchantType[] cachedValues = values();
    
    public static MerchantType[] getValues() {
        return cachedValues;
    }
}
