package com.prirevik.voxelgo.game.data.misc;

/**
 * Columns of adaptDiff_modeValues.tab: a mode's initial value and its threshold.
 */
public enum ModeValueType {
    INITIAL,
    THRESHOLD
}
