/*
 * On each change event, reads the VIP level from the held PlayerData's getPriority() and passes
 * one less, floored at 0, to GameHolder.debugSetVipLevel.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.dungeon.PlayerData;

/**
 * Debug screen button: one VIP level down (not below 0).
 */
final class VipLevelDecreaseListener extends ChangeListener {
    private PlayerData playerData;

    VipLevelDecreaseListener(DebugMenuScreen screen, PlayerData playerData) {
        this.playerData = playerData;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // E.g. 3 gives 2, while 0 gives max(0, -1) = 0.
        GameHolder.debugSetVipLevel(Math.max(0, this.playerData.getPriority() - 1));
    }
}
