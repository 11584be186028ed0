/*
 * Tween callback that opens a trap window for one dungeon object. The window is built from the
 * screen, its current dungeonState and the target.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.game.dungeon.map.DungeonObject;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonTrapWindow;

final class DungeonMapOpenDialogCallback implements TweenCallback {
    private DungeonMapScreen screen;
    private DungeonObject target;

    DungeonMapOpenDialogCallback(DungeonMapScreen screen, DungeonObject target) {
        this.screen = screen;
        this.target = target;
    }

    @Override
    public final void onEvent(int result, BaseTween<?> source) {
        // Interaction is turned off before the window is created and shown.
        this.screen.setInteractive(false);
        new DungeonTrapWindow(this.screen, this.screen.dungeonState, this.target).show();
    }
}
