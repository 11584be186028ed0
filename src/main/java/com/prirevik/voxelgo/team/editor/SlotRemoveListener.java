/*
 * Empties a team slot from its X button: the entry becomes null, so buildSquad skips it, and the
 * slot is redrawn with an Add Unit button.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SlotRemoveListener extends ChangeListener {

    private TeamEditor editor;
    private int slotIndex;

    SlotRemoveListener(TeamEditor teamEditor, int slot) {
        this.editor = teamEditor;
        this.slotIndex = slot;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        editor.state.teams.set(slotIndex, null);
        editor.showEmptySlot(slotIndex);
    }
}
