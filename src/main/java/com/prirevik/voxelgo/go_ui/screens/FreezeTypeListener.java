/*
 * Advances the screen's freeze mode to the next FreezeType on each change event and shows the new
 * name on the button.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class FreezeTypeListener extends ChangeListener {
    private RandomCombatSimulatorScreen screen;
    private LabeledButton label;

    FreezeTypeListener(RandomCombatSimulatorScreen screen, LabeledButton label) {
        this.screen = screen;
        this.label = label;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        RandomCombatSimulatorScreen screen = this.screen;
        FreezeType current = this.screen.freezeMode;
        // Wraps by ordinal modulo the constant count: NONE, ATTACKERS, DEFENDERS, BOTH, and BOTH
        // (ordinal 3) gives (3 + 1) % 4 = 0, back to NONE.
        screen.freezeMode = FreezeType.values()[(current.ordinal() + 1) % FreezeType.values().length];
        this.label.setText("Freeze Type: " + this.screen.freezeMode.toString());
    }
}
