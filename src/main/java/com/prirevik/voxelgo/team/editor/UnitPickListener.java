/*
 * Builds the unit picker for the hero dialog: every hero unit type except DEFAULT, sorted by
 * localized display name, with UnitSelectCallback applying the choice.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.CharacterType;

final class UnitPickListener extends ChangeListener {
    private HeroEditDialog dialog;

    UnitPickListener(HeroEditDialog heroEditDialog, TeamEditor editor) {
        this.dialog = heroEditDialog;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        Array<CharacterType> unitTypes = new Array<>();
        CharacterType[] values = CharacterType.getCachedValues();
        for (CharacterType unitType : values) {
            // isHero filters out non-hero types, and DEFAULT is excluded explicitly as well.
            if (unitType != CharacterType.DEFAULT && UnitStats.isHero(unitType)) {
                unitTypes.add(unitType);
            }
        }
        // Sorting uses the shared displayNameComparator, so the list follows localized names
        // rather than enum order.
        unitTypes.sort(TeamEditor.displayNameComparator);

        new SelectionDialog<>("Select Unit", unitTypes, new UnitSelectCallback(dialog),1).show();
    }
}
