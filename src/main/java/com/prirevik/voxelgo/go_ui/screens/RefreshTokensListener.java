/*
 * A change listener for a debug menu button that sends one named debug command through GameHolder
 * each time it fires.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.dungeon.PlayerData;

/**
 * Debug screen button: resets the sign-in chances.
 */
final class RefreshTokensListener extends ChangeListener {
    /**
     * Neither argument, the debug screen or the player data, is stored.
     */
    RefreshTokensListener(DebugMenuScreen screen, PlayerData playerData) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The command is named only by this string.
        GameHolder.debugCommand("resetSigninChances");
    }
}
