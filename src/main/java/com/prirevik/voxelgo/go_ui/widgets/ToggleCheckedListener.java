/*
 * Inverts the given button's checked state on each tap.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ToggleCheckedListener extends ClickTapListener {
    private Button button;

    ToggleCheckedListener(HeroChooserPanel owner, Button button) {
        this.button = button;
    }

    @Override
    public final void onTap(InputEvent event) {
        // In libGDX, setChecked can also notify the button's change listeners, so they react to
        // this toggle.
        this.button.setChecked(!this.button.isChecked());
    }
}
