/*
 * Flips the game's debug UI hidden flag on each change event and relabels the stored button to
 * show the new state.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.LabeledButton;

/**
 * Debug screen button: hides or shows the debug UI and relabels itself.
 */
final class DebugUiToggleListener extends ChangeListener {
    private LabeledButton button;

    DebugUiToggleListener(DebugMenuScreen screen, LabeledButton button) {
        this.button = button;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        GameHolder.game.setDebugUiHidden(!GameHolder.game.isDebugUiHidden());
        // The flag is read back after being set, so the label reflects the state the game actually
        // holds.
        this.button.setText(GameHolder.game.isDebugUiHidden() ? "Debug UI: Hidden" : "Debug UI: Visible");
    }
}
