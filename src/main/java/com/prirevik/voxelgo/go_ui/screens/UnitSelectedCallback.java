package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.team.editor.SelectionCallback;

/**
 * A unit was picked for a slot of the random combat simulator: the slot takes it and its button
 * shows it.
 */
final class UnitSelectedCallback implements SelectionCallback<CharacterType> {
    private UnitSlot slot;

    UnitSelectedCallback(UnitSlot slot) {
        this.slot = slot;
    }

    @Override
    public final void onSelected(CharacterType unit) {
        RandomCombatSimulatorScreen.lineupSelections.put(this.slot, unit);
        LabeledButton button = RandomCombatSimulatorScreen.slotButtons.get(this.slot);
        if (button != null) {
            button.setText(unit.name());
        }
    }
}
