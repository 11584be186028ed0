/*
 * Resets the ID text field to -1 when its button changes; the DebugScreen argument is not stored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.textfield.DialogTextField;

final class ClearIdListener extends ChangeListener {
    private DialogTextField idField;

    ClearIdListener(DebugScreen screen, DialogTextField idField) {
        this.idField = idField;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The field holds text, so ConfirmIdListener later parses -1 back into a long seed.
        this.idField.setText(Long.toString(-1L));
    }
}
