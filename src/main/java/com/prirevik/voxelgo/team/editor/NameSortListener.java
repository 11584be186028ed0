/*
 * Re-sorts the dialog's shared options Array in place with displayNameComparator and rebuilds the
 * grid without role headers; key jumps then scan this new order.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Array;

final class NameSortListener extends ChangeListener {
    private SelectionDialog selectionDialog;
    private Array items;

    NameSortListener(SelectionDialog selectionDialog, Array items) {
        this.selectionDialog = selectionDialog;
        this.items = items;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor)
    {
        this.items.sort(TeamEditor.displayNameComparator);
        SelectionDialog.repopulate(this.selectionDialog, this.items, false);
    }
}
