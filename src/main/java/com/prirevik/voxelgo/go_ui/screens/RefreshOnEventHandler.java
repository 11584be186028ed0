package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.tutorial.TutorialStateHolder;

/**
 * A tutorial state change redraws the screen's tutorial banners and arrows.
 */
final class RefreshOnEventHandler implements Listener<TutorialStateHolder> {
    private BaseScreen screen;

    RefreshOnEventHandler(BaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(TutorialStateHolder event) {
        this.screen.refreshWidgets();
    }
}
