/*
 * Enumerates the badge kinds an offer can show; getValues hands out one array built once from
 * values().
 */
package com.prirevik.voxelgo.network.messages;

/**
 * Different badge types
 */
public enum OfferBadge {
    NONE,
    ONE_TIME_OFFER,
    SALE,
    MOST_POPULAR,
    BEST_VALUE;

    private static OfferBadge[] cachedValues = values();

    public static OfferBadge[] getValues() {
        return cachedValues;
    }
}
