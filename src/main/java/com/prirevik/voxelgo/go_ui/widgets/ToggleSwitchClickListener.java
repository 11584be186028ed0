/*
 * Flips the owning switch on each tap. It reads the switch's on field and calls the opposite of
 * turnOn or turnOff, which also notifies the switch's listener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ToggleSwitchClickListener extends ClickTapListener {
    ToggleSwitchClickListener(ToggleSwitch owner) {
        this.toggle = owner;
    }

    @Override
    public final void onTap (InputEvent event) {
        if (toggle.on) {
            toggle.turnOff();
        } else {
            toggle.turnOn();
        }
    }

    private ToggleSwitch toggle;
}
