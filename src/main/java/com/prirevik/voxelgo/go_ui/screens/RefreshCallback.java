/*
 * Callback that redraws the hero editor; it is given to the multi-hero chooser so the panels
 * follow that chooser's result.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.Callback;

final class RefreshCallback implements Callback {
    private EditHeroesScreen screen;

    RefreshCallback(EditHeroesScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        this.screen.onShowContent();
    }
}
