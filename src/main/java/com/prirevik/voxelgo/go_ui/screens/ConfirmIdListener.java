package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.textfield.DialogTextField;

final class ConfirmIdListener extends ChangeListener {
    private DebugScreen screen;
    private SeedCallback2 callback;
    private DialogTextField idField;

    ConfirmIdListener(DebugScreen screen, SeedCallback2 callback, DialogTextField idField) {
        this.screen = screen;
        this.callback = callback;
        this.idField = idField;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The dialog closes before parsing, so text that is not a valid long after trimming throws
        // NumberFormatException with the dialog already closed.
        this.screen.close();
        this.callback.onSeedSelected(Long.parseLong(this.idField.getText().trim()));
    }
}
