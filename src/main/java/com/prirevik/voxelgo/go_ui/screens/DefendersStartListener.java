/*
 * Opens a DebugScreen sized by the screen's current unit count.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class DefendersStartListener extends ChangeListener {
    private RandomCombatSimulatorScreen screen;

    DefendersStartListener(RandomCombatSimulatorScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The false argument is the only difference from AttackersStartListener, which passes
        // true; unitCount is read at click time.
        new DebugScreen<>(false, this.screen.unitCount).show();
    }
}
