/*
 * Unit Type button handler: it sorts the shared options in place with nameComparator, unlike the
 * Name button, which uses displayNameComparator, then rebuilds the grid without headers.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Array;

final class UnitTypeSortListener extends ChangeListener {
    private SelectionDialog selectionDialog;
    private Array items;

    UnitTypeSortListener(SelectionDialog selectionDialog, Array items) {
        this.selectionDialog = selectionDialog;
        this.items = items;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor)
    {
        this.items.sort(TeamEditor.nameComparator);
        SelectionDialog.repopulate(this.selectionDialog, this.items, false);
    }
}
