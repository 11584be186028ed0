/*
 * Sorts the shared options in place with classComparator and rebuilds the grid with role headers.
 * A header appears at each change of role, so roles only group if the sort keeps them together.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Array;

final class RoleSortListener extends ChangeListener {
    private SelectionDialog selectionDialog;
    private Array items;

    RoleSortListener(SelectionDialog selectionDialog, Array items) {
        this.selectionDialog = selectionDialog;
        this.items = items;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor)
    {
        this.items.sort(TeamEditor.classComparator);
        SelectionDialog.repopulate(this.selectionDialog, this.items, true);
    }
}
