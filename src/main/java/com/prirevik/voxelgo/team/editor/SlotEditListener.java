/*
 * Reopens the hero editor for a filled slot when its name button is pressed; openHeroEditor hands
 * the slot's current HeroConfig to the dialog as the starting point.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SlotEditListener extends ChangeListener {

    private TeamEditor editor;
    private int slotIndex;

    SlotEditListener(TeamEditor teamEditor, int slot) {
        this.editor = teamEditor;
        this.slotIndex = slot;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        editor.openHeroEditor(slotIndex);
    }

}
