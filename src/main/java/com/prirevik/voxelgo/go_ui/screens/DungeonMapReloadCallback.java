/*
 * Tween callback that clears the path overlay, calls refreshView on the screen, and then calls
 * setInteractive(false), with the overlay cleared before the view refresh.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class DungeonMapReloadCallback implements TweenCallback {
    private DungeonMapScreen screen;

    DungeonMapReloadCallback(DungeonMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int result, BaseTween<?> source) {
        this.screen.pathOverlay.clear();
        this.screen.refreshView();
        this.screen.setInteractive(false);
    }
}
