/*
 * Flips the global FULL_ENERGY debug flag and relabels the screen's energy button to match.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.team.DebugFlag;
import com.prirevik.voxelgo.team.DebugFlags;

final class ToggleEnergyListener extends ChangeListener {
    private CombatSimConfigScreen screen;
    
    ToggleEnergyListener(CombatSimConfigScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
            DebugFlags.flagValues.put(DebugFlag.FULL_ENERGY, !DebugFlags.flagValues.get(DebugFlag.FULL_ENERGY).booleanValue());
            // The label is read back from the map after the put, so the button text follows the
            // stored flag: true shows Full and false shows 0.
            this.screen.energyButton.setText(DebugFlags.flagValues.get(DebugFlag.FULL_ENERGY).booleanValue()?"Attacker Energy: Full":"Attacker Energy: 0");
    }
}
