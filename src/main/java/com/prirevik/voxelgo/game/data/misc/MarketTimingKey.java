/*
 * Keys for peddler and black market durations, stamina requirements and unlock costs.
 */
package com.prirevik.voxelgo.game.data.misc;

public enum MarketTimingKey {
    FOUND_DURATION,
    COOLDOWN_DURATION,
    PEDDLER_STAMINA_REQ,
    BLACK_MARKET_STAMINA_REQ,
    PEDDLER_UNLOCK_COST,
    BLACK_MARKET_UNLOCK_COST
}
