/*
 * On each change event, builds a new TestTooltipsScreen and hands it to the game's screen manager
 * to show.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.dialogs.TestTooltipsScreen;

/**
 * Debug screen button: opens the tooltip test screen.
 */
final class TooltipsTestListener extends ChangeListener {
    TooltipsTestListener(DebugMenuScreen screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // A fresh instance per tap, so no instance state carries over between visits.
        GameHolder.game.getScreenManager().showScreen(new TestTooltipsScreen());
    }
}
