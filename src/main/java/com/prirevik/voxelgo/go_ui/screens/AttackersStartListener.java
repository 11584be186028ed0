/*
 * Opens a DebugScreen sized by the screen's current unit count.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class AttackersStartListener extends ChangeListener {
    private RandomCombatSimulatorScreen screen;

    AttackersStartListener(RandomCombatSimulatorScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The true argument is the only difference from DefendersStartListener, which passes
        // false; unitCount is read at click time.
        new DebugScreen<>(true, this.screen.unitCount).show();
    }
}
