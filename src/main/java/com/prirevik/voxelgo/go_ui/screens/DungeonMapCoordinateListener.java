/*
 * Callback interface that receives a position as an x and a y float.
 */
package com.prirevik.voxelgo.go_ui.screens;

public interface DungeonMapCoordinateListener {
    void onPosition(float x, float y);
}
