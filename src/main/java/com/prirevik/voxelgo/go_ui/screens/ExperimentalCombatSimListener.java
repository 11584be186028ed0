/*
 * Each change event on its debug-menu button opens a new RandomCombatSimulatorScreen through the
 * game's screen manager.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.GameHolder;

/**
 * Debug screen button: opens the random combat simulator (experimental entry).
 */
final class ExperimentalCombatSimListener extends ChangeListener {
    /**
     * The screen argument is taken but not kept, so the listener holds no state.
     */
    ExperimentalCombatSimListener(DebugMenuScreen screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        GameHolder.game.getScreenManager().showScreen(new RandomCombatSimulatorScreen());
    }
}
