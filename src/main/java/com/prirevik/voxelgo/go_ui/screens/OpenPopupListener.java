/*
 * Opens a new CompleteCampaignDebugScreen each time its button changes, using the debug screen's
 * screenManager.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class OpenPopupListener extends ChangeListener {
    private DebugMenuScreen screen;

    OpenPopupListener(DebugMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // A new screen instance is created on every change event.
        screen.screenManager.showScreen(new CompleteCampaignDebugScreen());
    }
}
