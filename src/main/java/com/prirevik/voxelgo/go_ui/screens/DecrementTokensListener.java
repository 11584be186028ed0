/*
 * Forwards every change event of its button to GameHolder as one fixed debug command and holds no
 * state of its own.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.dungeon.PlayerData;

/**
 * Debug screen button: moves the sign-in calendar one day back.
 */
final class DecrementTokensListener extends ChangeListener {
    DecrementTokensListener(DebugMenuScreen screen, PlayerData playerData) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The same command string is sent on each event, so repeated clicks issue it repeatedly.
        GameHolder.debugCommand("prevSignin");
    }
}
