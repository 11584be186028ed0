/*
 * Each change event on its debug-menu button passes one fixed command name to
 * GameHolder.debugCommand, without reading the event or actor.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.GameHolder;

/**
 * Debug screen button: gives every token (debug command grantAllTokens).
 */
final class GrantTokensListener extends ChangeListener {
    /**
     * No reference to the screen is kept, so the listener holds no state.
     */
    GrantTokensListener(DebugMenuScreen screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        GameHolder.debugCommand("grantAllTokens");
    }
}
