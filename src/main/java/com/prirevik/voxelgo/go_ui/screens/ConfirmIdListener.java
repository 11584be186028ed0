package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.textfield.DialogTextField;

final class ConfirmIdListener extends ChangeListener {
    private DebugScreen screen;
    private SeedSelectionListener callback;
    private DialogTextField idField;

    ConfirmIdListener(DebugScreen screen, SeedSelectionListener callback, DialogTextField idField) {
        this.screen = screen;
        this.callback = callback;
        this.idField = idField;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The text is parsed before the dialog closes, so text that is not a valid long after trimming
        // leaves the dialog open.
        long seed;
        try {
            seed = Long.parseLong(this.idField.getText().trim());
        } catch (NumberFormatException e) {
            return;
        }
        this.screen.close();
        this.callback.onSeedSelected(seed);
    }
}
