package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.localization.TimeUtil;

/**
 * How often a gold chest roll is generated (ResourceHelper's generation interval for GOLD_CHEST):
 * players with the FREE_GOLD_CHEST_ROLLS flag get the shorter interval. No table in the content
 * carries these, so they are fixed here.
 */
final class ChestConstants {
    static final long DEFAULT_INTERVAL = TimeUtil.MILLIS_PER_DAY;
    static final long FREE_ROLL_INTERVAL = TimeUtil.MILLIS_PER_DAY / 4;

    private ChestConstants() {
    }
}
