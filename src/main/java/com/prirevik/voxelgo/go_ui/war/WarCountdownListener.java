/*
 * Keeps the stamina button's label in step with a changing value: each new value is formatted
 * compactly and written into the Label stored as the button's user object.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.screens.ValueChangeListener;

final class WarCountdownListener implements ValueChangeListener {
    private WarStaminaDialog owner;

    WarCountdownListener(WarStaminaDialog owner) {
        this.owner = owner;
    }

    /**
     * The cast throws a ClassCastException if the button's user object is not a Label.
     */
    @Override
    public final void onValueChanged(int value) {
        ((Label)this.owner.staminaButton.getUserObject()).setText(UiHelper.formatCompactInt(value));
    }
}
