package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.screens.DebugMenuScreen;

/**
 * Pushes a new DebugMenuScreen over the current screen on every change event.
 */
final class DebugButtonListener extends ChangeListener {
    DebugButtonListener(MapHudGroup hudGroup) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new DebugMenuScreen());
    }
}
