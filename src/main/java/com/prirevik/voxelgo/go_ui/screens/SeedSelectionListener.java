package com.prirevik.voxelgo.go_ui.screens;

/**
 * Told the seed (or id) a debug dialog settled on.
 */
interface SeedSelectionListener {
    void onSeedSelected(long seed);
}
