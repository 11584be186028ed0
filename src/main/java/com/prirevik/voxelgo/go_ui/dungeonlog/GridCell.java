package com.prirevik.voxelgo.go_ui.dungeonlog;

/**
 * A cell placed at a position on the dungeon map grid.
 *
 */
interface GridCell {
    /**
     * Grid coordinates used by SpanComparator to set the drawing order.
     */
    int getGridX();
    int getGridY();
}
