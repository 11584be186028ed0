/*
 * Flips the screen's allowDuplicates flag on each change event and rewrites the button label to
 * match.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class AllowDuplicatesListener extends ChangeListener {
    private RandomCombatSimulatorScreen screen;
    private LabeledButton label;

    AllowDuplicatesListener(RandomCombatSimulatorScreen screen, LabeledButton label) {
        this.screen = screen;
        this.label = label;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The label reads the field after the flip, so it shows the stored value: false becomes
        // true and the button reads "Allow Duplicates: true".
        this.screen.allowDuplicates = !this.screen.allowDuplicates;
        this.label.setText("Allow Duplicates: " + this.screen.allowDuplicates);
    }
}
