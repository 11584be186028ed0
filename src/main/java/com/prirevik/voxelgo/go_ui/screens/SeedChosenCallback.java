/*
 * Stores the seed picked in SeedDialog on the config screen and relabels the seed button.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class SeedChosenCallback implements SeedSelectionCallback {
    private EditSeedListener listener;
    
    SeedChosenCallback(EditSeedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSeedSelected(long seed) {
        this.listener.dialog.screen.seed = seed;
        String seedText = Long.toString(this.listener.dialog.screen.seed);
        // Labels longer than 16 characters are cut and given an ellipsis: -1234567890123456789
        // shows as -123456789012345...
        seedText = seedText.substring(0, Math.min(seedText.length(), 16)) + (seedText.length() > 16?"...":"");
        this.listener.seedButton.setText(seedText);
    }
}
