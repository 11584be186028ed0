/*
 * Inverts the event logger's test download setting through its getter and setter on each change
 * event, then sets the held button's text from DebugMenuScreen.contentDownloadLabel().
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.LabeledButton;

/**
 * Debug screen button: turns the external content download on or off and relabels itself.
 */
final class ToggleFlagListener extends ChangeListener {
    private LabeledButton button;

    ToggleFlagListener(DebugMenuScreen screen, LabeledButton button) {
        this.button = button;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Both the read and the write go through GameHolder.game's event logger, so the toggle
        // acts on the game's shared instance.
        GameHolder.game.getEventLogger().setTestDownloadEnabled(!GameHolder.game.getEventLogger().isTestDownloadEnabled());
        // Runs after the setter, so a label built from the setting shows the new value.
        this.button.setText(DebugMenuScreen.contentDownloadLabel());
    }
}
