/*
 * Button listener that steps the shared DebugMenuScreen.fakeSpeed through the cycle 3, 10, 30, 60
 * and back to 3, then writes the new value onto the button's label.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class CycleFakeSpeedListener extends ChangeListener {
    private LabeledButton label;

    CycleFakeSpeedListener(DebugMenuScreen debugScreen, LabeledButton labeledButton) {
        this.label = labeledButton;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        // Any value other than 3, 10 and 30 falls to the default and restarts the cycle, so 60
        // becomes 3 and so does an unset 0.
        switch (DebugMenuScreen.fakeSpeed) {
            case 3:
                DebugMenuScreen.fakeSpeed = 10;
                break;
            case 10:
                DebugMenuScreen.fakeSpeed = 30;
                break;
            case 30:
                DebugMenuScreen.fakeSpeed = 60;
                break;
            default:
                DebugMenuScreen.fakeSpeed = 3;
                break;
        }
        // For example "Fake Speed: 30 mph". fakeSpeed is static, so every DebugMenuScreen shares it.
        this.label.setText("Fake Speed: " + DebugMenuScreen.fakeSpeed + " mph");
    }
}
