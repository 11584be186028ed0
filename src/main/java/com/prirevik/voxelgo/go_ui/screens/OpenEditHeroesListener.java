/*
 * Debug-menu listener that pushes a fresh EditHeroesScreen through the screen manager of the debug
 * screen passed in, creating a new instance on every change event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class OpenEditHeroesListener extends ChangeListener {
    private DebugMenuScreen screen;

    OpenEditHeroesListener(DebugMenuScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        this.screen.screenManager.showScreen(new EditHeroesScreen());
    }
}
