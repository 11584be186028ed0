package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Debug screen button: puts the battle speed back to 1x.
 */
final class ResetIndexListener extends ChangeListener {
    ResetIndexListener(DebugMenuScreen screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The speed steps wrap around, so cycling reaches 1x within one round.
        for (int i = 0; i < 100 && CombatScreen.getSpeedMultiplier() != 1.0f; i++) {
            CombatScreen.cycleSpeed();
        }
    }
}
