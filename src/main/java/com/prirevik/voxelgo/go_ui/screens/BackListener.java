/*
 * Pops the current screen off the game's screen manager when the button fires, returning to the
 * screen beneath; the screen argument is ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import com.prirevik.voxelgo.GameHolder;

final class BackListener extends ChangeListener {
    BackListener(CombatSimConfigScreen screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        GameHolder.game.getScreenManager().popScreen();
    }
}
