package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.GameHolder;

/**
 * Debug screen button: raises the guild to its top level.
 */
final class MaxGuildLevelListener extends ChangeListener {
    MaxGuildLevelListener(DebugMenuScreen screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        GameHolder.debugCommand("maxGuildLevel");
    }
}
