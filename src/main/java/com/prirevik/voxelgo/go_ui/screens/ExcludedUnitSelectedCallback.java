/*
 * Receives a unit picked in the selection dialog, adds it to the shared excluded list and appends
 * a matching row to the dialog that opened the picker.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.team.editor.SelectionCallback;

final class ExcludedUnitSelectedCallback implements SelectionCallback {
    private AddExcludedUnitListener listener;

    ExcludedUnitSelectedCallback(AddExcludedUnitListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSelected(Object result) {
        CharacterType unit = (CharacterType)result;
        RandomCombatSimulatorScreen.excludedUnits.add(unit);
        ExcludedUnitsDialog.appendUnitRow(this.listener.dialog, unit);
    }
}
