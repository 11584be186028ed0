/*
 * Receives tile taps and scroll notices from a map widget, in grid coordinates.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

public interface DungeonMapListener {
    void onTileSelected(DungeonMapWidget widget, int gridX, int gridY, int combatOrder);

    void onScrolled(DungeonMapWidget widget, int gridX, int gridY);
}
