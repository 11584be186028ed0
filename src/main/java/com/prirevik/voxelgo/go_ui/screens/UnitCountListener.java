/*
 * Cycles the screen's unit count and relabels the button; the next DebugScreen opened uses the new
 * count.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class UnitCountListener extends ChangeListener {
    private RandomCombatSimulatorScreen screen;
    private LabeledButton label;

    UnitCountListener(RandomCombatSimulatorScreen screen, LabeledButton label) {
        this.screen = screen;
        this.label = label;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // x % 5 + 1 steps 1 through 5 and wraps 5 back to 1 (5 % 5 + 1 = 1), matching the five
        // slots per side in UnitSlot.
        this.screen.unitCount = this.screen.unitCount % 5 + 1;
        this.label.setText("Number of Units: " + this.screen.unitCount);
    }
}
