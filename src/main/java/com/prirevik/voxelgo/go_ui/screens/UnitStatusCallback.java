/*
 * Stores a unit picked for one slot in the shared lineup map and shows it on that slot's button.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.team.editor.SelectionCallback;

final class UnitStatusCallback implements SelectionCallback {
    private UnitSlot slot;

    UnitStatusCallback(UnitSlot slot) {
        this.slot = slot;
    }

    @Override
    public final void onSelected(Object result) {
        CharacterType unit = (CharacterType) result;
        RandomCombatSimulatorScreen.lineupSelections.put(this.slot, unit);
        // The label is read back from the map just written and uses CharacterType.toString rather
        // than a localized name.
        RandomCombatSimulatorScreen.slotButtons.get(this.slot).setText(RandomCombatSimulatorScreen.lineupSelections.get(this.slot).toString());
    }
}
