/*
 * Advances CombatScreen's static speed setting on each change and shows the resulting multiplier
 * on the button.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class SpeedListener extends ChangeListener {
    private LabeledButton label;

    SpeedListener(RandomCombatSimulatorScreen screen, LabeledButton label) {
        this.label = label;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        CombatScreen.cycleSpeed();
        // The multiplier is read back after cycling, so the label shows whatever cycleSpeed chose;
        // the speed is global, and the screen argument is ignored.
        this.label.setText("Speed: " + CombatScreen.getSpeedMultiplier() + "x");
    }
}
