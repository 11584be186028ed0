package com.prirevik.voxelgo.go_ui.screens;

/**
 * Told the seed (or id) a debug dialog settled on.
 */
interface SeedCallback2 {
    void onSeedSelected(long seed);
}
