/*
 * Applies a picked unit type to the draft through setUnitType, relabels it and rebuilds the skill
 * rows, whose rarity text depends on the unit type.
 */
package com.prirevik.voxelgo.team.editor;

import com.prirevik.voxelgo.network.messages.CharacterType;

final class UnitSelectCallback implements SelectionCallback {
    private HeroEditDialog dialog;

    UnitSelectCallback(HeroEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSelected(Object obj) {
        CharacterType type = (CharacterType) obj;
        dialog.draft.setUnitType(type);
        dialog.unitLabel.setText(dialog.draft.unitType.name());
        dialog.refreshSkills();
    }
}
