package com.prirevik.voxelgo.network.messages;

public enum ParamKey {
    DEFAULT,
    UPSELL,
    ID,
    ENTRY_POINT,
    PRODUCT_ID,
    REASON,
    REASON_2,
    SLOT,
    SKILL,
    TYPE,
    COUNT,
    INDEX,
    TIME,
    TEXT,
    LEVEL,
    FORCE,
    USE_ITEM,
    OTHER_USER,
    MODE;

    /**
     * Built once at class load. All getValues() callers share this array instead of the copy
     * values() makes.
     */
    private static ParamKey[] cachedValues = ParamKey.values();

    /**
     * Returns all enum values of ParamKey. Similar to the values() method, but caches the array, so it will be faster to retrieve the
     * values. Do not modify the returned array.
     */
    public static ParamKey[] getValues() {
        return cachedValues;
    }
}
