/*
 * Closes an input dialog and hands the text field's current contents to its callback with the
 * canceled flag false. InputDialog attaches it to the OK button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.textfield.DialogTextField;

final class AcceptListener extends ChangeListener {
    private InputDialog dialog;
    private InputCallback callback;
    private DialogTextField field;

    AcceptListener(InputDialog dialog, InputCallback callback, DialogTextField field) {
        this.dialog = dialog;
        this.callback = callback;
        this.field = field;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        // The dialog is closed before the callback runs, so the callback always sees this dialog
        // already shut.
        this.dialog.close();
        this.callback.onInput(this.field.getInputText(), false);
    }

}
