/*
 * Debug-menu listener that pushes a new DebugDailyValueScreen through the debug screen's own
 * screen manager; that screen builds its list when shown.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class OpenDailyValueScreenListener extends ChangeListener {
    private DebugMenuScreen screen;

    OpenDailyValueScreenListener(DebugMenuScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        this.screen.screenManager.showScreen(new DebugDailyValueScreen());
    }
}
