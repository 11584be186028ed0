/*
 * Opens the hero editor for the slot whose Add Unit button was pressed; the slot index is fixed
 * when showEmptySlot builds the button.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SlotAddListener extends ChangeListener {

    private TeamEditor editor;
    private int slotIndex;

    SlotAddListener(TeamEditor teamEditor, int slot) {
        this.editor = teamEditor;
        this.slotIndex = slot;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        editor.openHeroEditor(slotIndex);
    }
}
