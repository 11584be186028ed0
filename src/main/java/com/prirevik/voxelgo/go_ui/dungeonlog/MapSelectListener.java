/*
 * Callback for a tile chosen on a DungeonMapWidget, given the widget, the tile's grid x and y, and
 * a button value.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

public interface MapSelectListener {
    void onTileSelected(DungeonMapWidget mapWidget, int x, int y, int button);
}
