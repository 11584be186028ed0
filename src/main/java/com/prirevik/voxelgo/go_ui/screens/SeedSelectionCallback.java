/*
 * Receives the seed confirmed in a SeedDialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

public interface SeedSelectionCallback {
    void onSeedSelected(long seed);
}
