/*
 * Resets the simulator's shared static selections: every unit slot goes back to
 * CharacterType.DEFAULT and the excluded list is emptied.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.network.messages.CharacterType;

final class ResetExcludedUnitsListener extends ChangeListener {

    ResetExcludedUnitsListener(RandomCombatSimulatorScreen screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Writing each UnitSlot value, rather than clearing the map, keeps a DEFAULT entry for all
        // ten slots.
        for (UnitSlot slot : UnitSlot.values()) {
            RandomCombatSimulatorScreen.lineupSelections.put(slot, CharacterType.DEFAULT);
        }

        RandomCombatSimulatorScreen.excludedUnits.clear();
    }
}
