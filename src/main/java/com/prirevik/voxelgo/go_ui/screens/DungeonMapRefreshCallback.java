/*
 * Tween callback that clears the path overlay, calls refreshBoard on the screen, and then calls
 * setInteractive(false), with the overlay cleared before the board refresh.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class DungeonMapRefreshCallback implements TweenCallback {
    private DungeonMapScreen screen;

    DungeonMapRefreshCallback(DungeonMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int result, BaseTween<?> source) {
        this.screen.pathOverlay.clear();
        this.screen.refreshBoard();
        this.screen.setInteractive(false);
    }
}
