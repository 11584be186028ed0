/*
 * Applies the text entered in the constant dialog to the field its listener holds, then rebuilds
 * the debug screen so the button labels show the new value.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.go_ui.dialogs.InputCallback;

final class CombatConstantValueCallback implements InputCallback {
    private CombatConstantFieldListener listener;

    CombatConstantValueCallback(final CombatConstantFieldListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onInput(final String text, final boolean canceled) {
        if (!canceled) {
            // Non-numeric text makes parseFloat throw NumberFormatException, which is an
            // IllegalArgumentException, so it is swallowed and the field keeps its value.
            try {
                final Float val = Float.parseFloat(text);
                this.listener.field.set(CombatConstants.getInstance(), val);
                this.listener.screen.onShowContent();
            } catch (IllegalArgumentException | IllegalAccessException ex) {}
        }
    }
}
