/*
 * Button handler for one option: it passes the option to the dialog's callback, then closes the
 * dialog, which also removes its key listener.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SelectionItemListener extends ChangeListener {
    private SelectionDialog selectionDialog;
    private Object item;

    SelectionItemListener(SelectionDialog selectionDialog, Object item) {
        this.selectionDialog = selectionDialog;
        this.item = item;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor)
    {
        this.selectionDialog.callback.onSelected(this.item);
        this.selectionDialog.close();
    }
}
