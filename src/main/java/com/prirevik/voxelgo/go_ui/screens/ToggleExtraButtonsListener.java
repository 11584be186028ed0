/*
 * Flips the static CombatScreen.showDebugOverlay flag on each change event, then, when the held
 * button is a LabeledButton, rewrites its text to show the new value.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.LabeledButton;

/**
 * Debug screen button: toggles the combat screen's debug buttons and relabels itself.
 */
final class ToggleExtraButtonsListener extends ChangeListener {
    private Button button;

    ToggleExtraButtonsListener(DebugMenuScreen screen, Button button) {
        this.button = button;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Static, so the one flag is shared by every CombatScreen instance.
        CombatScreen.showDebugOverlay = !CombatScreen.showDebugOverlay;
        // Other Button types still toggle the flag but keep their text; turning it on shows "Extra
        // Buttons: true".
        if (this.button instanceof LabeledButton) {
            ((LabeledButton) this.button).setText("Extra Buttons: " + CombatScreen.showDebugOverlay);
        }
    }
}
