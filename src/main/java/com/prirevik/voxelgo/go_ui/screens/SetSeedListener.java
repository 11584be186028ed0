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
        // The seed is parsed before the dialog closes; text that is not a decimal long
        // leaves the dialog open, and the callback is not reached.
        long seed;
        try {
            seed = Long.parseLong(this.seedField.getText());
        } catch (NumberFormatException e) {
            return;
        }
        this.dialog.close();
        this.callback.onSeedSelected(seed);
    }
}
