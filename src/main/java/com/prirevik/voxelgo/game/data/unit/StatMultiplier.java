package com.prirevik.voxelgo.game.data.unit;

// multiplier applied to item stat values
public final class StatMultiplier {

    /**
     * Defaults to 1, leaving item values unscaled.
     */
    float value = 1f;

    StatMultiplier() {}
}
