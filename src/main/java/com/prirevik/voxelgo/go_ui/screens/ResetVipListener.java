/*
 * Resets the player's VIP level to 0 whenever its button changes. The screen argument is ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import com.prirevik.voxelgo.GameHolder;

final class ResetVipListener extends ChangeListener {
    ResetVipListener(DebugMenuScreen screen) {
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameHolder.debugSetVipLevel(0);
    }
}
