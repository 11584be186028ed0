/*
 * Lists each store product with its store id and a default dollar price. fromProductId finds a
 * constant by its id with a linear search, and getDefaultCostInCents turns the price string into
 * whole cents.
 */
package com.prirevik.voxelgo.purchase;

import java.math.BigDecimal;

/**
 * Wrapper for the actual product ids from the store.
 */
public enum ProductId {

    DAILY_30("com.prirevik.portalquest.daily_30", "$2.99"),
    DAILY_90("com.prirevik.portalquest.daily_90", "$7.99"),
    DAILY_180("com.prirevik.portalquest.daily_180", "$14.99"),
    DAILY_360("com.prirevik.portalquest.daily_360", "$24.99"),

    FIRST_DIAMONDS_1("com.prirevik.portalquest.first_diamonds1", "$4.99"),
    FIRST_DIAMONDS_2("com.prirevik.portalquest.first_diamonds2", "$9.99"),
    FIRST_DIAMONDS_3("com.prirevik.portalquest.first_diamonds3", "$19.99"),
    FIRST_DIAMONDS_4("com.prirevik.portalquest.first_diamonds4", "$49.99"),
    FIRST_DIAMONDS_5("com.prirevik.portalquest.first_diamonds5", "$99.99"),

    DIAMONDS_1("com.prirevik.portalquest.diamonds1", "$4.99"),
    DIAMONDS_2("com.prirevik.portalquest.diamonds2", "$9.99"),
    DIAMONDS_3("com.prirevik.portalquest.diamonds3", "$19.99"),
    DIAMONDS_4("com.prirevik.portalquest.diamonds4", "$49.99"),
    DIAMONDS_5("com.prirevik.portalquest.diamonds5", "$99.99"),

    TEAM_LEVEL_TIER_DEAL("com.prirevik.portalquest.level_tier_deal", "$9.99");

    private final String productId;
    private final String defaultCost;

    private ProductId(String productId, String defaultCost) {
        this.productId = productId;
        this.defaultCost = defaultCost;
    }

    public final String getProductId() {
        return productId;
    }

    public final String getDefaultCost() {
        return defaultCost;
    }

    public final int getDefaultCostInCents() {
        return parseCostInCents(defaultCost);
    }

    private static int parseCostInCents(String cost) {
        // Strip a leading dollar sign before parsing.
        final String parsableCost;
        // Only one leading dollar sign is removed. A price without it is parsed as it is.
        if (cost.charAt(0) == '$') {
            parsableCost = cost.substring(1);
        } else {
            parsableCost = cost;
        }
        // BigDecimal keeps the decimal digits exactly, avoiding float rounding. Example: "2.99"
        // becomes 2.99, and scaling by 10² gives 299.
        BigDecimal dollars = new BigDecimal(parsableCost);
        BigDecimal cents = dollars.scaleByPowerOfTen(2);
        int r;
        try {
            // This throws if a fraction of a cent remains or the value exceeds the int range. The
            // fallback intValue then drops the fraction, so "1.005" gives 100.
            r = cents.intValueExact();
        } catch (ArithmeticException ex) {
            ex.printStackTrace();
            r = cents.intValue();
        }
        return r;
    }

    public static ProductId fromProductId(String productId) {
        for (ProductId product : values()) {
            // Comparing from the constant's side means a null argument simply matches nothing, and
            // unknown ids return null.
            if (product.productId.equals(productId)) {
                return product;
            }
        }
        return null;
    }
}
