/*
 * Opens a unit picker when its button changes; the picked unit goes to
 * ExcludedUnitSelectedCallback, which reaches back through this listener to add a row to the
 * dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.team.editor.SelectionDialog;

final class AddExcludedUnitListener extends ChangeListener {
    /**
     * Package-visible so the callback can find the dialog to append to.
     */
    final ExcludedUnitsDialog dialog;

    AddExcludedUnitListener(ExcludedUnitsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        (new SelectionDialog<>("Select Unit", RandomCombatSimulatorScreen.availableUnits, new ExcludedUnitSelectedCallback(this), 1)).show();
    }
}
