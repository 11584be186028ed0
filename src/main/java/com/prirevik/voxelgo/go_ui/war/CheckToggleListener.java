/*
 * Flips the owner's check button on tap, then passes the new state to the owner's listener and
 * sets the button back when accept returns false.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class CheckToggleListener extends ClickTapListener {
    private CheckBoxWidget owner;

    CheckToggleListener(CheckBoxWidget toggle) {
        this.owner = toggle;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        boolean checked = true;
        this.owner.checkButton.setChecked(!this.owner.checkButton.isChecked());
        // Undo the toggle when the validator rejects the new state.
        if (!this.owner.listener.accept(this.owner.checkButton.isChecked())) {
            // Setting the opposite of the current state restores the previous one: checked becomes
            // unchecked and unchecked becomes checked.
            if (this.owner.checkButton.isChecked()) {
                checked = false;
            }
            this.owner.checkButton.setChecked(checked);
        }
    }
}
