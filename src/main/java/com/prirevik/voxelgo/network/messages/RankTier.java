/*
 * Lists an unranked state followed by 24 numbered tiers, 25 constants in all, and caches them once
 * so decoders can index by ordinal without calling values() each time.
 */
package com.prirevik.voxelgo.network.messages;

public enum RankTier {
    UNRANKED,
    TIER_1,
    TIER_2,
    TIER_3,
    TIER_4,
    TIER_5,
    TIER_6,
    TIER_7,
    TIER_8,
    TIER_9,
    TIER_10,
    TIER_11,
    TIER_12,
    TIER_13,
    TIER_14,
    TIER_15,
    TIER_16,
    TIER_17,
    TIER_18,
    TIER_19,
    TIER_20,
    TIER_21,
    TIER_22,
    TIER_23,
    TIER_24
    ;

    private static RankTier[] cachedValues = values();

    public static RankTier[] getCachedValues() {
        return cachedValues;
    }
}
