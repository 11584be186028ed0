/*
 * Clears one lineup slot through the static RandomCombatSimulatorScreen.clearSlot when its button
 * changes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ClearSlotListener extends ChangeListener {
    /**
     * Fixed at construction, so each slot's button needs its own listener.
     */
    private UnitSlot slot;

    ClearSlotListener(DebugScreen screen, UnitSlot slot) {
        this.slot = slot;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        RandomCombatSimulatorScreen.clearSlot(this.slot);
    }
}
