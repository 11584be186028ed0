/*
 * Removes one unit from the shared excluded list and deletes its row from the dialog, undoing what
 * ExcludedUnitSelectedCallback added.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.network.messages.CharacterType;

final class ExcludedUnitRemoveListener extends ChangeListener {
    private ExcludedUnitsDialog dialog;
    private CharacterType unit;
    private Table row;

    ExcludedUnitRemoveListener(ExcludedUnitsDialog dialog, CharacterType unit, Table row) {
        this.dialog = dialog;
        this.unit = unit;
        this.row = row;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The true flag asks for an identity match on the unit.
        RandomCombatSimulatorScreen.excludedUnits.removeValue(this.unit, true);
        // Each row's listener holds only its own row, so other rows for the same unit stay in
        // place.
        this.dialog.scrollContent.removeActor(this.row);
    }
}
