/*
 * Closes an input dialog and calls its callback with the text field's current contents and the
 * canceled flag true. InputDialog attaches it to the Cancel button, so the callback still receives
 * whatever was typed.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.textfield.DialogTextField;

final class ForceAcceptListener extends ChangeListener {
    private InputDialog dialog;
    private InputCallback callback;
    private DialogTextField field;

    ForceAcceptListener(InputDialog dialog, InputCallback callback, DialogTextField field) {
        this.dialog = dialog;
        this.callback = callback;
        this.field = field;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        // Closing first matches AcceptListener, so both paths leave the dialog shut before the
        // callback runs.
        this.dialog.close();
        this.callback.onInput(this.field.getInputText(), true);
    }

}
