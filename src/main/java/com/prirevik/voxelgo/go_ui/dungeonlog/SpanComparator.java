/*
 * Orders grid cells for drawing: larger y minus x first, with ties broken by larger x first. Cells
 * higher on the isometric screen thus come first and get lower z-indices.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import java.util.Comparator;

/**
 * A comparator based on the span of a tile
 */
final class SpanComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        GridCell first = (GridCell) left;
        GridCell second = (GridCell) right;

        int aSpan = first.getGridY() - first.getGridX();
        int bSpan = second.getGridY() - second.getGridX();

        if (aSpan != bSpan) {
            return bSpan - aSpan;
        } else {
            return second.getGridX() - first.getGridX();
        }
    }
}
