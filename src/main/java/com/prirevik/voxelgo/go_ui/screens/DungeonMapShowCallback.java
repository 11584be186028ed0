/*
 * Tween callback that calls setInteractive(false) on the screen first and then refreshState.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class DungeonMapShowCallback implements TweenCallback {
    private DungeonMapScreen screen;

    DungeonMapShowCallback(DungeonMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int result, BaseTween<?> source) {
        this.screen.setInteractive(false);
        this.screen.refreshState();
    }
}
