/*
 * Forwards the close button's change event to the dialog: when the button fires a ChangeEvent,
 * changed calls close on the ResourceDialog given at construction.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class DialogCloseButtonListener extends ChangeListener {
    private ResourceDialog holder;

    DialogCloseButtonListener(ResourceDialog dialog) {
        this.holder = dialog;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        this.holder.close();
    }
}
