/*
 * Tween callback that sets the closeRequested flag on the screen's dungeonFlags to true and then
 * calls setInteractive(false) on the screen, in that order.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class DungeonMapFlagCallback implements TweenCallback {
    private DungeonMapScreen screen;

    DungeonMapFlagCallback(DungeonMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int n, BaseTween<?> source) {
        this.screen.dungeonFlags.closeRequested = true;
        this.screen.setInteractive(false);
    }
}
