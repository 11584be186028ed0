/*
 * On each tap that passes ClickTapListener's checks, flips the checked state of the stored button,
 * which need not be the tapped actor.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

final class ToggleTapHandler extends ClickTapListener {
    private Button button;

    ToggleTapHandler(Button button) {
        this.button = button;
    }

    @Override
    public final void onTap(InputEvent event) {
        this.button.toggle();
    }
}
