package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.textfield.DialogTextField;

/**
 * Closes the seed dialog and hands the parsed seed to the callback.
 */
final class SetSeedListener extends ChangeListener {
    private SeedDialog dialog;
    private SeedSelectionCallback callback;
    private DialogTextField seedField;
    
    SetSeedListener(SeedDialog dialog, CombatSimConfigScreen screen, SeedSelectionCallback callback, DialogTextField seedField) {
        this.dialog = dialog;
        this.callback = callback;
        this.seedField = seedField;
    }

    
    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The dialog closes before parsing; text that is not a decimal long throws
        // NumberFormatException, and the callback is never reached.
        this.dialog.close();
        this.callback.onSeedSelected(Long.parseLong(this.seedField.getText()));
    }
}
