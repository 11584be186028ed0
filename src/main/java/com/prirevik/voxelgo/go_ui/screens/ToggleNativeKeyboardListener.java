/*
 * Button listener that flips the game-wide native keyboard setting and shows its new state on the
 * button, or reports an error once when the platform has no native keyboard.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class ToggleNativeKeyboardListener extends ChangeListener {
    private DebugMenuScreen screen;
    private LabeledButton toggleButton;

    ToggleNativeKeyboardListener(DebugMenuScreen debugScreen, LabeledButton labeledButton) {
        this.screen = debugScreen;
        this.toggleButton = labeledButton;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        // With no native keyboard, the setting stays unchanged and the label keeps its old text.
        if (GameHolder.game.getPlatformServices().getNativeKeyboard() == null) {
            this.screen.showErrorMessageOnce("No native keyboard implemented");
            return;
        }
        GameHolder.game.setNativeKeyboardEnabled(!GameHolder.game.isNativeKeyboardEnabled());
        // The label is read back from the game after the flip, so a switch from Off shows "Native
        // Keyboard: On".
        this.toggleButton.setText(GameHolder.game.isNativeKeyboardEnabled() ? "Native Keyboard: On" : "Native Keyboard: Off");
    }
}
