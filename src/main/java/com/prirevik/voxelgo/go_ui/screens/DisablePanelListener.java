/*
 * A button listener for the debug menu: each change event builds a fresh DebugAudioTestPanel and
 * shows it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.DebugAudioTestPanel;

/**
 * Debug screen button: opens the hero audio test panel.
 */
final class DisablePanelListener extends ChangeListener {
    /**
     * The debug screen is accepted but not stored, so the listener holds no state.
     */
    DisablePanelListener(DebugMenuScreen screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        (new DebugAudioTestPanel(false)).show();
    }
}
