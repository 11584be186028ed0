package com.prirevik.voxelgo.game.data.misc;

/**
 * Columns of adaptDiff_maxIncreases.tab. DEFAULT is skipped when the table is read.
 */
public enum DefaultFlagKind {
    DEFAULT
}
