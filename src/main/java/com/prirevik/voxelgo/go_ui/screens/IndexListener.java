/*
 * Callback interface reporting a selected index through one method.
 */
package com.prirevik.voxelgo.go_ui.screens;

public interface IndexListener {
    void onIndexSelected(int index);
}
