/*
 * Opens a SeedDialog preloaded with the screen's current seed. SeedChosenCallback later uses this
 * listener's dialog and seedButton fields to store the new seed and relabel the button.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class EditSeedListener extends ChangeListener {
    final SpecialOptionsDialog dialog;
    final LabeledButton seedButton;
    
    EditSeedListener(SpecialOptionsDialog dialog, CombatSimConfigScreen screen, LabeledButton seedButton) {
        this.dialog = dialog;
        this.seedButton = seedButton;
    }

    
    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        (new SeedDialog(this.dialog.screen, this.dialog.screen.seed, new SeedChosenCallback(this))).show();
    }
}
