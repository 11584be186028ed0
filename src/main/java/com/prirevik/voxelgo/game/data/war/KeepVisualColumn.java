package com.prirevik.voxelgo.game.data.war;

/**
 * Columns of the keep visual table: the keep level shown for a rank.
 */
public enum KeepVisualColumn {
    LEVEL
}
