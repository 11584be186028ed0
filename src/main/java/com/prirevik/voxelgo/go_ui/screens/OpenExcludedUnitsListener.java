/*
 * Opens a new ExcludedUnitsDialog on each change event; the screen argument is ignored because the
 * dialog reads the static excluded list.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class OpenExcludedUnitsListener extends ChangeListener {
    OpenExcludedUnitsListener(RandomCombatSimulatorScreen screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // A new dialog each time rebuilds its rows from the current list.
        new ExcludedUnitsDialog().show();
    }
}
